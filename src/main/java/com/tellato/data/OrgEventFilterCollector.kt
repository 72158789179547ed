/*
 * Forwards to the downstream collector only events whose source device differs from ownDevice.
 */
package com.tellato.data

import kotlinx.coroutines.flow.FlowCollector

class OrgEventFilterCollector(
    private val downstream: FlowCollector<OrgEvent>,
    private val ownDevice: String,
) : FlowCollector<OrgEvent> {
    // Drops events that originated from this device.
    override suspend fun emit(value: OrgEvent) {
        // A null source device always passes through.
        if (value.sourceDevice != ownDevice) downstream.emit(value)
    }
}
