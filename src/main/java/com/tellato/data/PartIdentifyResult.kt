/*
 * Holds a part-identification answer decoded from JSON, with every field null when its key is
 * absent, and derives from source whether the match is grounded and which label to show.
 */
package com.tellato.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps the snake-case JSON keys onto camelCase properties.
 */
@Serializable
data class PartIdentifyResult(
    val description: String? = null,
    val manufacturer: String? = null,
    @SerialName("core_required") val coreRequired: Boolean? = null,
    @SerialName("typical_core_value_usd") val typicalCoreValueUsd: Double? = null,
    val category: String? = null,
    val confidence: String? = null,
    val source: String? = null,
    val reference: String? = null,
    val note: String? = null
) {
    /** True when the match came from grounded data, not AI guesswork. */
    val isGrounded: Boolean
        get() = source in setOf("inventory", "history", "manual")

    /**
     * A null or unrecognized source reads "No match"; "ai" gets its own warning label but is not
     * grounded.
     */
    val sourceLabel: String
        get() = when (source) {
            "inventory" -> "From your inventory"
            "history" -> "From a part you've handled before"
            "manual" -> "From your manuals"
            "ai" -> "AI guess — check it"
            else -> "No match"
        }
}
