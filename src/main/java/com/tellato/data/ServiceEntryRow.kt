package com.tellato.data

import com.tellato.core.model.HFEquipmentDoc
import kotlinx.serialization.Serializable

// Service log entry row. id and org_id are optional and default to null.
@Serializable
data class ServiceEntryRow(
    val id: String? = null,
    val org_id: String? = null,
    val equipment_id: String,
    val maintenance_item_id: String?,
    val performed_at: String,
    val performed_by_user_id: String?,
    val performed_by_user_name: String,
    val hours_at_service: Double?,
    val notes: String,
    val doc_paths: List<HFEquipmentDoc>,
)
