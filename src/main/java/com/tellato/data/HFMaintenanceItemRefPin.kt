/*
 * Serializable payload holding only the pinned flag, separate from the full insert payload.
 */
package com.tellato.data

@kotlinx.serialization.Serializable
data class HFMaintenanceItemRefPin(val pinned: Boolean)
