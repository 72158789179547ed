/*
 * Serves as the onCompletion action that closes the channel opened by OrgEventSubscribeOnStart,
 * whatever cause the flow ended with, including a collector such as first() stopping after one
 * event.
 */
package com.tellato.data

import io.github.jan.supabase.realtime.PostgresAction
import io.github.jan.supabase.realtime.RealtimeChannel
import kotlinx.coroutines.flow.FlowCollector

internal class OrgEventUnsubscribeOnCompletion(
    private val channel: RealtimeChannel,
) : suspend (FlowCollector<PostgresAction.Insert>, Throwable?) -> Unit {
    // Unsubscribes when the flow completes; failures are ignored.
    override suspend fun invoke(collector: FlowCollector<PostgresAction.Insert>, cause: Throwable?) {
        kotlin.runCatching { channel.unsubscribe() }
    }
}
