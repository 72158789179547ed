package com.tellato.data

import com.tellato.core.model.HFSquawk
import kotlinx.serialization.Serializable

/**
 * The editable fields of a squawk.
 *
 * Not the whole HFSquawk: it carries no id or timestamps. It includes the
 * corrective-action fields, so the correction can be saved together with
 * the rest of the edit.
 */
@Serializable
data class HFSquawkEditFields(
    val planeId: String?,
    val planeTailNumber: String,
    val title: String,
    val notes: String,
    val category: String,
    val correctiveAction: String,
    val correctedByUserId: String?,
    val correctedByUserName: String,
    val correctedAt: String?,
) {
    companion object {
        fun of(s: HFSquawk) = HFSquawkEditFields(
            planeId = s.planeId,
            planeTailNumber = s.planeTailNumber,
            title = s.title,
            notes = s.notes,
            category = s.category,
            correctiveAction = s.correctiveAction,
            correctedByUserId = s.correctedByUserId,
            correctedByUserName = s.correctedByUserName,
            correctedAt = s.correctedAt,
        )
    }
}
