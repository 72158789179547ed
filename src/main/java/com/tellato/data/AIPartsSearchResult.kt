/*
 * Serializable answer text plus an optional model name; either field may be missing on decode and
 * falls back to its default.
 */
package com.tellato.data

import kotlinx.serialization.Serializable

@Serializable
data class AIPartsSearchResult(
    val answer: String = "",
    val model: String? = null,
)
