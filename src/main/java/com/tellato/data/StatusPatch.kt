package com.tellato.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body for a reimbursement or time entry correction status update: new status plus who decided
 * it and when.
 */
@Serializable
@SerialName("com.tellato.data.HFCloudBase.updateReimbursementStatus.StatusPatch")
data class StatusPatch(
    val status: String,
    @SerialName("decided_by_user_id") val decidedByUserId: String,
    @SerialName("decided_by_name") val decidedByName: String,
    @SerialName("decided_at") val decidedAt: String,
    @SerialName("updated_at") val updatedAt: String,
)
