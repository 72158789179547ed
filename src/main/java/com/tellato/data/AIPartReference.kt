package com.tellato.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Manual section where a part candidate was found; missing keys decode as null.
 */
@Serializable
data class AIPartReference(
    @SerialName("reference_code") val referenceCode: String? = null,
    val title: String? = null,
    val page: Int? = null,
)
