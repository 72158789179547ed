/*
 * Holds the returned hours flags; when the input has no flags field, it decodes as an empty list.
 */
package com.tellato.data

import kotlinx.serialization.Serializable

@Serializable
data class HoursAnomaliesResult(
    val flags: List<HoursFlag> = emptyList(),
)
