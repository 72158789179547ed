/*
 * Serializable link between an item id and a reference id; callers must supply both ids, and the
 * other fields default to manual, unpinned and confidence 1.0.
 */
package com.tellato.data

@kotlinx.serialization.Serializable
data class HFMaintenanceItemRefInsert(
    val item_id: String,
    val reference_id: String,
    val method: String = "manual",
    val pinned: Boolean = false,
    val confidence: Double = 1.0
)
