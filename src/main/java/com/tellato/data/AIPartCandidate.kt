/*
 * Holds one suggested part decoded from JSON, mapping snake_case keys to properties alongside an
 * optional reference, stock flag and note.
 */
package com.tellato.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so JSON that omits a key decodes to null, an empty string or false
 * instead of failing.
 */
@Serializable
data class AIPartCandidate(
    @SerialName("part_number")     val partNumber: String? = null,
    @SerialName("part_name")       val partName: String = "",
    val reference: AIPartReference? = null,
    @SerialName("in_stock")        val inStock: Boolean = false,
    val note: String = "",
    @SerialName("reference_id")    val referenceId: String? = null,
    @SerialName("ipc_part_index_id") val ipcPartIndexId: String? = null,
)
