/*
 * Wraps a list of hours anomaly entries in one object that kotlinx.serialization can encode or
 * decode.
 */
package com.tellato.data

import kotlinx.serialization.Serializable

@Serializable
data class HoursAnomaliesRequest(
    val entries: List<HoursAnomalyEntry>,
)
