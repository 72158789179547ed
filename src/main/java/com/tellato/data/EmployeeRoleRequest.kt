/*
 * Serializable payload pairing an action with an organization id, email and role.
 */
package com.tellato.data

import kotlinx.serialization.Serializable

@Serializable
data class EmployeeRoleRequest(
    val action: String,
    val orgId:  String,
    val email:  String,
    val role:   String,
)
