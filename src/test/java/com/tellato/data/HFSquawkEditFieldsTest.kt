/*
 * Checks that HFSquawkEditFields.of carries all nine values of an HFSquawk across in the same
 * positional order, compared with equals.
 */
package com.tellato.data

import com.tellato.core.model.HFSquawk
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class HFSquawkEditFieldsTest {
    @Test
    fun `of copies every editable field of the squawk`() {
        val squawk = HFSquawk("p1", "N123AB", "Oil leak", "Left side", "engine", "Replaced gasket", "u1", "Ana", "2026-01-02")
        assertEquals(
            HFSquawkEditFields("p1", "N123AB", "Oil leak", "Left side", "engine", "Replaced gasket", "u1", "Ana", "2026-01-02"),
            HFSquawkEditFields.of(squawk),
        )
    }
}
