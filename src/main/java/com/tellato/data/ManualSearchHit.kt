/*
 * Holds one manual search result decoded by kotlinx.serialization, mapping snake_case JSON keys to
 * Kotlin properties.
 */
package com.tellato.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id must be present in the JSON; any other missing key decodes to null, so callers must
 * handle absent titles, text and page ranges.
 */
@Serializable
data class ManualSearchHit(
    val id: String,
    @SerialName("manual_id") val manualId: String? = null,
    @SerialName("plane_tail_number") val planeTailNumber: String? = null,
    val title: String? = null,
    @SerialName("reference_code") val referenceCode: String? = null,
    @SerialName("body_text") val bodyText: String? = null,
    @SerialName("page_start") val pageStart: Int? = null,
    @SerialName("page_end") val pageEnd: Int? = null,
    @SerialName("source_manual_name") val sourceManualName: String? = null,
)
