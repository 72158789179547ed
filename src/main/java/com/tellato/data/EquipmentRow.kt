/*
 * Holds one equipment record as a flat serializable row; its snake_case property names serve as
 * the field names when encoded or decoded.
 */
package com.tellato.data

import com.tellato.core.model.HFEquipmentDoc
import kotlinx.serialization.Serializable

/**
 * Only id and org_id have defaults, so only they may be absent when decoding under default
 * settings; every other field, nullable ones included, must be present.
 */
@Serializable
data class EquipmentRow(
    val id: String? = null,
    val org_id: String? = null,
    val name: String,
    val equipment_type: String,
    val location: String,
    val home_location_id: String?,
    val manufacturer: String,
    val model_number: String,
    val serial_number: String,
    val status: String,
    val photo_paths: List<String>,
    val doc_paths: List<HFEquipmentDoc>,
    val assigned_owner_id: String?,
    val assigned_owner_name: String,
    val usage_hours: Double,
    val warranty_expires_at: String?,
    val registration_expires_at: String?,
    val notes: String,
    val updated_by_user_id: String?,
    val updated_by_user_name: String,
)
