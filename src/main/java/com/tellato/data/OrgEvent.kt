package com.tellato.data

import kotlinx.serialization.Serializable

/** Organization event row: the event type and the optional source device. */
@Serializable
data class OrgEvent(val eventType: String, val sourceDevice: String?)
