/*
 * Describes one maintenance item as a serializable row whose snake_case property names serve as
 * its keys by default.
 */
package com.tellato.data

import kotlinx.serialization.Serializable

/**
 * Only id and org_id have defaults, so every other property must be given, including the nullable
 * ones.
 */
@Serializable
data class MaintenanceItemRow(
    val id: String? = null,
    val org_id: String? = null,
    val equipment_id: String,
    val title: String,
    val item_kind: String,
    val interval_type: String,
    val interval_months: Int?,
    val interval_hours: Double?,
    val last_done_at: String?,
    val last_done_hours: Double?,
    val next_due_at: String?,
    val next_due_hours: Double?,
    val remind_user_id: String?,
    val notes: String
)
