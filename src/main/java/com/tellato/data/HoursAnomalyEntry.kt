/*
 * Describes one serialized hours entry, mapping snake_case JSON keys onto camelCase properties.
 */
package com.tellato.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id is required when decoding; any missing optional key becomes null.
 */
@Serializable
data class HoursAnomalyEntry(
    val id: String,
    @SerialName("user_name") val userName: String? = null,
    @SerialName("entry_date") val entryDate: String? = null,
    @SerialName("minutes_worked") val minutesWorked: Int? = null,
    val notes: String? = null,
)
