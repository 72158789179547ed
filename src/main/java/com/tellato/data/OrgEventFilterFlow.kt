/*
 * On each collect, runs upstream again through an OrgEventFilterCollector built for ownDevice,
 * which decides which events reach the collector.
 */
package com.tellato.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OrgEventFilterFlow(
    private val upstream: Flow<OrgEvent>,
    private val ownDevice: String,
) : Flow<OrgEvent> {
    override suspend fun collect(collector: FlowCollector<OrgEvent>) {
        upstream.collect(OrgEventFilterCollector(collector, ownDevice))
    }
}
