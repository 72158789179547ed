/*
 * Runs every HFCloudBase job once against a live backend and prints each reply. cloudClient builds
 * the client, and main calls the jobs in turn. firstOrgEvent drives the org event flow by
 * inserting rows until the flow hands one on. main then makes the two status writes, including one
 * that is refused, and closes the client.
 */
package com.tellato.data

import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.createSupabaseClient
import io.github.jan.supabase.functions.Functions
import io.github.jan.supabase.postgrest.Postgrest
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.realtime.Realtime
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** A client for [url] with the plugins [HFCloudBase] needs. */
fun cloudClient(url: String): SupabaseClient = createSupabaseClient(url, System.getenv("SUPABASE_KEY") ?: "stand-in-key") {
    // Each plugin is needed: Functions for the edge calls, Postgrest for status writes and
    // inserts, and Realtime for the event channel.
    install(Functions)
    install(Postgrest)
    install(Realtime)
}

/**
 * The first event [HFCloudBase.orgEventFlow] hands on for [orgId] while events of [ownDevice] and then of
 * "hangar-pc" are inserted, as those devices would, until one arrives.
 */
suspend fun firstOrgEvent(client: SupabaseClient, orgId: String, ownDevice: String): OrgEvent = kotlinx.coroutines.coroutineScope {
    // Collection starts in its own coroutine so this one can keep inserting; first() ends
    // collection after one event, which also unsubscribes the channel.
    val event = async { HFCloudBase(client).orgEventFlow(orgId, ownDevice).first() }
    // The subscription may not be confirmed when the first rows go in, so pairs are inserted every
    // 200 ms until the flow delivers one.
    while (!event.isCompleted) {
        // The ownDevice row is inserted before the hangar-pc one, so getting a hangar-pc event
        // back shows that the ownDevice row was held back.
        for ((device, type) in listOf(ownDevice to "squawk_saved", "hangar-pc" to "work_log_saved")) {
            client.postgrest.from("org_events").insert(buildJsonObject {
                put("org_id", orgId); put("event_type", type); put("source_device", device)
            })
        }
        delay(200)
    }
    event.await()
}

/** Runs each [HFCloudBase] job once against SUPABASE_URL (the stand-in on this machine by default). */
fun main() = runBlocking {
    // Falls back to localhost port 54321 when SUPABASE_URL is unset.
    val client = cloudClient(System.getenv("SUPABASE_URL") ?: "http://localhost:54321")
    val cloud = HFCloudBase(client)
    println("organizeWorkLogs: ${cloud.organizeWorkLogs(limit = 2)}")
    println("aiNavigate: ${cloud.aiNavigate("show me the parts inventory",
        listOf(NavDestination("inventory", "Parts inventory"), NavDestination("squawks", "Open squawks"), NavDestination("payroll", "Payroll")))}")
    println("aiPartsFind: ${cloud.aiPartsFind("Oil leak at filter", notes = "Seeping after the last oil change", planeTail = "N123AB")}")
    println("aiPartsSearch: ${cloud.aiPartsSearch("spark plug for the engine", aircraftType = "PA-28")}")
    println("aiIdentifyPart: ${cloud.aiIdentifyPart("149-12")}")
    println("squawkManuals: ${cloud.squawkManuals("brake linings worn", planeTail = "N123AB", limit = 3)}")
    println("lookupAircraft: ${cloud.lookupAircraft("N456CD")}")
    println("hoursAnomalies: ${cloud.hoursAnomalies(listOf(
        HoursAnomalyEntry("e-1", "Ben", "2026-12-01", 480), HoursAnomalyEntry("e-2", "Ben", "2026-12-02", 810),
        HoursAnomalyEntry("e-3", "Ana", "2026-12-02", null)))}")
    println("inviteEmployee: ${cloud.inviteEmployee("org-1", "dee@example.com", "mechanic")}")
    println("setEmployeeRole: ${cloud.setEmployeeRole("org-1", "ben@example.com", "inspector")}")
    println("removeEmployee: ${cloud.removeEmployee("org-1", "a-cy", "p-cy")}")
    println("refreshShipments: ${cloud.refreshShipments()}")
    println("orgEventFlow, with events of front-desk-tablet (this device) and hangar-pc inserted: " +
        "${firstOrgEvent(client, "org-1", "front-desk-tablet")}")
    cloud.updateReimbursementStatus("r-1", "approved", "p-ana", "Ana")
    println("updateReimbursementStatus: r-1 approved")
    cloud.updateTimeEntryCorrectionStatus("tc-1", "rejected", "p-ana", "Ana")
    println("updateTimeEntryCorrectionStatus: tc-1 rejected")
    try {
        // No row is expected to have id r-404, so the update touches nothing and HFWriteRefused is
        // caught, letting main go on to close the client.
        cloud.updateReimbursementStatus("r-404", "approved", "p-ana", "Ana")
    } catch (e: HFWriteRefused) {
        println("updateReimbursementStatus of r-404: ${e.message}")
    }
    client.close()
}
