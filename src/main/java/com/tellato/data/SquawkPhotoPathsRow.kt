/*
 * Decodes a row with an optional list of photo paths; a missing field becomes null.
 */
package com.tellato.data

import kotlinx.serialization.Serializable

@Serializable
data class SquawkPhotoPathsRow(
    val photo_paths: List<String>? = null,
)
