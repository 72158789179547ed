package com.tellato.data

import io.github.jan.supabase.realtime.PostgresAction
import kotlinx.coroutines.flow.FlowCollector

class OrgEventMapCollector<T>(
    private val downstream: FlowCollector<OrgEvent>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val action = value as PostgresAction.Insert
        val eventType = action.record["event_type"]?.toString()?.trim('"') ?: ""
        val sourceDevice = action.record["source_device"]?.toString()?.trim('"')
        downstream.emit(OrgEvent(eventType, sourceDevice))
    }
}
