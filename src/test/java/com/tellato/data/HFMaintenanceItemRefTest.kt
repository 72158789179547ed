/*
 * Checks that HFMaintenanceItemRef.rank orders references with pinned first, then method "manual"
 * even without a page, then by ascending page, and with references that have no page last.
 */
package com.tellato.data

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class HFMaintenanceItemRefTest {
    /**
     * Builds a reference with fixed item and reference ids; only a non-null targetPage attaches an
     * HFManualRefTarget.
     */
    private fun ref(id: String, pinned: Boolean = false, method: String = "section", page: Int? = null, targetPage: Int? = null) =
        HFMaintenanceItemRef(id, item_id = "i", reference_id = "r", page = page, method = method, pinned = pinned,
            hf_manual_references = targetPage?.let { HFManualRefTarget(page_start = it) })

    @Test
    fun `rank puts pinned first, then procedures, then by page with no page last`() {
        val refs = listOf(
            ref("no-page"),
            ref("section-p9", page = 9),
            ref("section-target-p3", targetPage = 3),
            ref("procedure", method = "manual"),
            ref("pinned", pinned = true, page = 50),
        )
        assertEquals(
            listOf("pinned", "procedure", "section-target-p3", "section-p9", "no-page"),
            HFMaintenanceItemRef.rank(refs).map { it.id },
        )
    }
}
