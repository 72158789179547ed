package com.tellato.data

import kotlinx.coroutines.flow.FlowCollector

class OrgEventFilterCollector<T>(
    private val downstream: FlowCollector<T>,
    private val ownDevice: String,
) : FlowCollector<T> {
    // Drops events that originated from this device.
    override suspend fun emit(value: T) {
        val event = value as OrgEvent
        if (event.sourceDevice != ownDevice) downstream.emit(value)
    }
}
