package com.tellato.data

import kotlinx.serialization.Serializable

/** Link between a maintenance item and a manual reference. */
@Serializable
data class HFMaintenanceItemRef(
    val id: String,
    val org_id: String? = null,
    val item_id: String,
    val reference_id: String,
    val manual_id: String? = null,
    val page: Int? = null,
    val method: String = "",
    val confidence: Double? = null,
    val pinned: Boolean = false,
    val created_at: String? = null,
    val hf_manual_references: HFManualRefTarget? = null
) {
    /** Page to open: the link's own page, else the referenced section's start page. */
    val openPage: Int? get() = page ?: hf_manual_references?.page_start

    /** Any method other than "section" counts as a procedure link. */
    val isProcedure: Boolean get() = method != "section"

    companion object {
        /** Pinned links first, then procedure links, then by page. Pure function. */
        fun rank(refs: List<HFMaintenanceItemRef>): List<HFMaintenanceItemRef> =
            refs.sortedWith(
                compareByDescending<HFMaintenanceItemRef> { it.pinned }
                    .thenByDescending { it.isProcedure }
                    .thenBy { it.openPage ?: Int.MAX_VALUE }
            )
    }
}
