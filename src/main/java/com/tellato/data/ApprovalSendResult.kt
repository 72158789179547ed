/*
 * Serializable send result; every field has a default, so missing keys decode as empty, zero,
 * false or null.
 */
package com.tellato.data

import kotlinx.serialization.Serializable

@Serializable
data class ApprovalSendResult(
    val url: String = "",
    val squawks: Int = 0,
    val tail: String = "",
    val emailed: Boolean = false,
    val email_error: String? = null,
    val error: String? = null,
    val message: String? = null
)
