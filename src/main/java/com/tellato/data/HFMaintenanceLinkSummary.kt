/*
 * Holds serializable counters, items, linked and a by_method string-to-count map, each defaulting
 * to zero or empty.
 */
package com.tellato.data

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization fills in these defaults when input omits a field.
 */
@Serializable
data class HFMaintenanceLinkSummary(
    val items: Int = 0,
    val linked: Int = 0,
    val by_method: Map<String, Int> = emptyMap(),
)
