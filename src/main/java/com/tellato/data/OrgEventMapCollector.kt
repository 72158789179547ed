package com.tellato.data

import io.github.jan.supabase.realtime.PostgresAction
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive

class OrgEventMapCollector<T>(
    private val downstream: FlowCollector<OrgEvent>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val action = value as PostgresAction.Insert
        val eventType = action.record["event_type"]?.jsonPrimitive?.contentOrNull ?: ""
        val sourceDevice = action.record["source_device"]?.jsonPrimitive?.contentOrNull
        downstream.emit(OrgEvent(eventType, sourceDevice))
    }
}
