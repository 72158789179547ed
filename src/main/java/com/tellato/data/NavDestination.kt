package com.tellato.data

import kotlinx.serialization.Serializable

/**
 * A place in the app that AI navigation may pick: the key that names it and the label shown for it.
 */
@Serializable
data class NavDestination(
    val key: String,
    val label: String,
)
