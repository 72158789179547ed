package com.tellato.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Row holding an organization's `ai_indexing_enabled` flag; null when the
 * field is absent.
 */
@Serializable
internal data class OrgAIFlagRow(
    @SerialName("ai_indexing_enabled")
    val aiIndexingEnabled: Boolean? = null,
)
