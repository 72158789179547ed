/*
 * Holds one time segment's organization, user, date, start and end, optional plane, notes and
 * approval status for kotlinx.serialization.
 */
package com.tellato.data

import kotlinx.serialization.Serializable

/**
 * Property names serve as the serialized keys, so renaming a field changes the encoded format.
 */
@Serializable
data class TimeSegmentInsert(
    val org_id: String,
    val user_id: String?,
    val user_name: String,
    val entry_date: String,
    val started_at: String,
    val ended_at: String,
    val plane_id: String?,
    val plane_tail_number: String?,
    val notes: String,
    val approval_status: String,
)
