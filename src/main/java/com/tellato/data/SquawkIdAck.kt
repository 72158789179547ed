/*
 * Serializable wrapper carrying one required id; decoding fails if the key is missing.
 */
package com.tellato.data

import kotlinx.serialization.Serializable

@Serializable
data class SquawkIdAck(val id: String)
