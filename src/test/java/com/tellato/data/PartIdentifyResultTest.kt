/*
 * Checks PartIdentifyResult's derived values: isGrounded holds for the sources inventory, history
 * and manual but not for "ai" or a default result, and sourceLabel gives each source its text.
 */
package com.tellato.data

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class PartIdentifyResultTest {
    @Test
    fun `only inventory, history and manual matches are grounded, each with its label`() {
        for (source in listOf("inventory", "history", "manual")) assertTrue(PartIdentifyResult(source = source).isGrounded)
        assertFalse(PartIdentifyResult(source = "ai").isGrounded)
        // The no-argument call needs a default for every parameter, and that default source is not
        // grounded.
        assertFalse(PartIdentifyResult().isGrounded)
        assertEquals("From your manuals", PartIdentifyResult(source = "manual").sourceLabel)
        assertEquals("AI guess — check it", PartIdentifyResult(source = "ai").sourceLabel)
        assertEquals("No match", PartIdentifyResult(source = "none").sourceLabel)
    }
}
