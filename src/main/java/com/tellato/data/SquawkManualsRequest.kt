/*
 * Serializable payload of free text, an optional tail named plane_tail, and a limit that defaults
 * to five.
 */
package com.tellato.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SquawkManualsRequest(
    val text: String,
    @SerialName("plane_tail") val planeTail: String? = null,
    val limit: Int = 5,
)
