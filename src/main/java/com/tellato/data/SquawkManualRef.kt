/*
 * Holds one manual reference record for kotlinx.serialization, mapping snake_case keys such as
 * reference_code onto camelCase properties.
 */
package com.tellato.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so input missing any key still decodes instead of failing.
 */
@Serializable
data class SquawkManualRef(
    @SerialName("reference_code")     val referenceCode: String? = null,
    val title: String? = null,
    @SerialName("page_label")         val pageLabel: String? = null,
    @SerialName("source_manual_name") val sourceManualName: String? = null,
    @SerialName("body_text")          val bodyText: String? = null,
    val similarity: Double? = null,
)
