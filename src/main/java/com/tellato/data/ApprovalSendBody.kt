/*
 * Serializable payload; kotlinx.serialization uses each property name, snake_case included, as its
 * key.
 */
package com.tellato.data

import kotlinx.serialization.Serializable

@Serializable
data class ApprovalSendBody(
    val plane_id: String?,
    val squawk_ids: List<String>,
    val to_email: String,
    val expires_days: Int,
    val deliver: Boolean = true,
)
