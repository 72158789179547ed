/*
 * Serializable pay record for one user in an org: hourly rate, schedule string and a nullable
 * anchor date.
 */
package com.tellato.data

import kotlinx.serialization.Serializable

@Serializable
data class EmployeePayUpsert(
    val org_id: String,
    val user_id: String,
    val hourly_rate: Double,
    val pay_schedule: String,
    val pay_anchor_date: String?
)
