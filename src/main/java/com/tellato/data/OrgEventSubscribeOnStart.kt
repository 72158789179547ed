/*
 * Serves as the onStart action of the org event flow: before any insert is collected, it
 * subscribes the channel and suspends until the subscription is confirmed; the collector is not
 * used.
 */
package com.tellato.data

import io.github.jan.supabase.realtime.PostgresAction
import io.github.jan.supabase.realtime.RealtimeChannel
import kotlinx.coroutines.flow.FlowCollector

internal class OrgEventSubscribeOnStart(
    private val channel: RealtimeChannel,
) : suspend (FlowCollector<PostgresAction.Insert>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<PostgresAction.Insert>) {
        channel.subscribe(blockUntilSubscribed = true)
    }
}
