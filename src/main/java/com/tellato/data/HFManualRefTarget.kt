package com.tellato.data

import kotlinx.serialization.Serializable

/** Target of a manual reference: title, reference code and starting page. */
@Serializable
data class HFManualRefTarget(
    val title: String? = null,
    val reference_code: String? = null,
    val page_start: Int? = null,
)
