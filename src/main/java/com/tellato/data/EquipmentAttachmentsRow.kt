/*
 * Serializable row of optional photo path strings and HFEquipmentDoc entries; either list decodes
 * to null when absent.
 */
package com.tellato.data

import com.tellato.core.model.HFEquipmentDoc

import kotlinx.serialization.Serializable

@Serializable
data class EquipmentAttachmentsRow(
    val photo_paths: List<String>?          = null,
    val doc_paths:   List<HFEquipmentDoc>?  = null,
)
