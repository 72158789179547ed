/*
 * Describes one serialized flag on recorded hours.
 */
package com.tellato.data

import kotlinx.serialization.Serializable

/**
 * Only id is required; a missing reason decodes as empty and severity as "info".
 */
@Serializable
data class HoursFlag(
    val id: String,
    val reason: String = "",
    val severity: String = "info",
)
