/*
 * Serializable record carrying an org id, a profile id and a nullable auth user id.
 */
package com.tellato.data

import kotlinx.serialization.Serializable

@Serializable
data class DeleteUserRequest(
    val org_id: String,
    val auth_user_id: String?,
    val profile_id: String
)
