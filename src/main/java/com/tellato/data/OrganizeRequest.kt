package com.tellato.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Organize request body: an optional `worklogId` and a `limit` that
 * defaults to 25.
 */
@Serializable
internal data class OrganizeRequest(
    @SerialName("worklog_id") val worklogId: String? = null,
    val limit: Int = 25,
)
