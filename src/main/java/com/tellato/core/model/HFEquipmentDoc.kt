package com.tellato.core.model

import kotlinx.serialization.Serializable

/**
 * A document attached to equipment or a service entry, by its storage path.
 */
@Serializable
data class HFEquipmentDoc(val path: String)
