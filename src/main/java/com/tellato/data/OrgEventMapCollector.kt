/*
 * Builds an OrgEvent from each insert's event_type and source_device columns and emits it
 * downstream.
 */
package com.tellato.data

import io.github.jan.supabase.realtime.PostgresAction
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive

class OrgEventMapCollector(
    private val downstream: FlowCollector<OrgEvent>,
) : FlowCollector<PostgresAction.Insert> {
    override suspend fun emit(value: PostgresAction.Insert) {
        // A missing or JSON null event_type becomes an empty string, while an object or array
        // value makes jsonPrimitive throw.
        val eventType = value.record["event_type"]?.jsonPrimitive?.contentOrNull ?: ""
        // Here a missing value stays null.
        val sourceDevice = value.record["source_device"]?.jsonPrimitive?.contentOrNull
        downstream.emit(OrgEvent(eventType, sourceDevice))
    }
}
