/*
 * Maps a row's subscription_plan field to plan, defaulting to null.
 */
package com.tellato.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
private data class OrgPlanRow(
    @SerialName("subscription_plan") val plan: String? = null
)
