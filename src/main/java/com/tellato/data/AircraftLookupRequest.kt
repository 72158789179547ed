/*
 * Serializable request with one required tail number, encoded under the key tail_number instead of
 * the Kotlin property name.
 */
package com.tellato.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AircraftLookupRequest(
    @SerialName("tail_number")
    val tailNumber: String,
)
