/*
 * Serializable triage request in which only the title is required and the other fields default to
 * null.
 */
package com.tellato.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SquawkTriageRequest(
    val title: String,
    val notes: String? = null,
    val category: String? = null,
    @SerialName("plane_tail") val planeTail: String? = null,
    @SerialName("aircraft_type") val aircraftType: String? = null,
)
