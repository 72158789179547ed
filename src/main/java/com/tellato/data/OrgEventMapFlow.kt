/*
 * Turns realtime insert actions into OrgEvents: each collect starts a fresh collection of upstream
 * and passes every insert through an OrgEventMapCollector.
 */
package com.tellato.data

import io.github.jan.supabase.realtime.PostgresAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OrgEventMapFlow(
    private val upstream: Flow<PostgresAction.Insert>,
) : Flow<OrgEvent> {
    override suspend fun collect(collector: FlowCollector<OrgEvent>) {
        upstream.collect(OrgEventMapCollector(collector))
    }
}
