/*
 * Request body with a part number and an optional aircraft type, serialized under snake_case keys.
 */
package com.tellato.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Omitting aircraftType leaves it null.
 */
@Serializable
data class PartIdentifyRequest(
    @SerialName("part_number")
    val partNumber: String,
    @SerialName("aircraft_type")
    val aircraftType: String? = null
)
