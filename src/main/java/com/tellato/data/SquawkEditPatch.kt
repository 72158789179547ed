package com.tellato.data

import kotlinx.serialization.Serializable

/**
 * Patch body for editing a squawk. It carries no resolution flag.
 */
@Serializable
data class SquawkEditPatch(
    val plane_id: String?,
    val plane_tail_number: String,
    val title: String,
    val notes: String,
    val category: String,
    val corrective_action: String,
    val corrected_by_user_id: String?,
    val corrected_by_user_name: String,
    val corrected_at: String?,
)
