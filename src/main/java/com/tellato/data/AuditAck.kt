/*
 * Serializable acknowledgement with one id string; it has no default, so decoding fails without
 * it.
 */
package com.tellato.data

import kotlinx.serialization.Serializable

@Serializable
data class AuditAck(val id: String)
