package com.tellato.core.model

import kotlinx.serialization.Serializable

/**
 * A squawk (a reported defect) on a plane, with its corrective action once one is recorded.
 */
@Serializable
data class HFSquawk(
    val planeId: String?,
    val planeTailNumber: String,
    val title: String,
    val notes: String,
    val category: String,
    val correctiveAction: String,
    val correctedByUserId: String?,
    val correctedByUserName: String,
    val correctedAt: String?,
)
