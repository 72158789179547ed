/*
 * Holds one nullable string, serialized by kotlinx.serialization under the key pinned_at.
 */
package com.tellato.data

import kotlinx.serialization.Serializable

@Serializable
data class WorkLogPinUpdate(val pinned_at: String?)
