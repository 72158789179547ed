/*
 * Serializable pair of optional part and page numbers; both default to null, so either snake_case
 * key may be absent.
 */
package com.tellato.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SquawkIPCRef(
    @SerialName("part_number") val partNumber: String? = null,
    @SerialName("page_number") val pageNumber: Int? = null
)
