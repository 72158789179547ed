/*
 * Serializable payload bundling a free-text query with the list of NavDestination entries it
 * accompanies.
 */
package com.tellato.data

import kotlinx.serialization.Serializable

@Serializable
data class AINavigateRequest(
    val query: String,
    val destinations: List<NavDestination>,
)
