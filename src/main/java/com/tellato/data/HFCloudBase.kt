package com.tellato.data

import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.decode
import io.github.jan.supabase.functions.functions
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.query.Columns
import io.github.jan.supabase.postgrest.query.filter.FilterOperator
import io.github.jan.supabase.realtime.PostgresAction
import io.github.jan.supabase.realtime.channel
import io.github.jan.supabase.realtime.postgresChangeFlow
import io.github.jan.supabase.realtime.realtime
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.bodyAsText
import io.ktor.http.Headers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.time.Instant

/**
 * The app's way to its Supabase backend: edge functions, status writes and the org event feed.
 * [client] must have Functions, Postgrest and Realtime installed.
 */
class HFCloudBase(private val client: SupabaseClient) {
    private val functions get() = client.functions
    private val region get() = functions.config.defaultRegion

    /** Posts [request] to the edge function [function] and decodes its reply as [T]. */
    private suspend inline fun <reified T> invoke(function: String, noinline request: (HttpRequestBuilder) -> Unit): T =
        functions.serializer.decode(functions.invoke(function, region, request).bodyAsText())

    /** Sorts the org's work logs ([worklogId] alone, or up to [limit] of them). */
    suspend fun organizeWorkLogs(worklogId: String? = null, limit: Int = 25): JsonObject = invoke("organize-worklogs",
        OrganizeWorkLogsRequestInit(region, Headers.Empty, region, functions, OrganizeRequest(worklogId, limit)))

    /** Picks the destination that best answers [query]. */
    suspend fun aiNavigate(query: String, destinations: List<NavDestination>): AINavigateResult = invoke("ai-navigate",
        AINavigateRequestInit(region, Headers.Empty, region, functions, AINavigateRequest(query, destinations)))

    /** Finds the parts a squawk may need. */
    suspend fun aiPartsFind(
        title: String,
        notes: String? = null,
        category: String? = null,
        planeTail: String? = null,
        aircraftType: String? = null,
    ): AIPartsFindResult = invoke("ai-parts-find", AIPartsFindRequestInit(
        region, Headers.Empty, region, functions, SquawkTriageRequest(title, notes, category, planeTail, aircraftType)))

    /** Answers a free-text parts question. */
    suspend fun aiPartsSearch(query: String, planeTail: String? = null, aircraftType: String? = null): AIPartsSearchResult =
        invoke("ai-parts-search", AIPartsSearchRequestInit(
            region, Headers.Empty, region, functions, AIPartsSearchRequest(query, planeTail, aircraftType)))

    /** Says what the part [partNumber] is, and where that came from. */
    suspend fun aiIdentifyPart(partNumber: String, aircraftType: String? = null): PartIdentifyResult = invoke("identify-part",
        AIIdentifyPartRequestInit(region, Headers.Empty, region, functions, PartIdentifyRequest(partNumber, aircraftType)))

    /** Manual sections and IPC part numbers that fit a squawk's [text]. */
    suspend fun squawkManuals(text: String, planeTail: String? = null, limit: Int = 5): SquawkManualsResult = invoke("squawk-manuals",
        SquawkManualsRequestInit(region, Headers.Empty, region, functions, SquawkManualsRequest(text, planeTail, limit)))

    /** Registry data for [tailNumber]. */
    suspend fun lookupAircraft(tailNumber: String): AircraftLookupResult = invoke("aircraft-lookup",
        AircraftLookupRequestInit(region, Headers.Empty, region, functions, AircraftLookupRequest(tailNumber)))

    /** Flags the time entries that look wrong. */
    suspend fun hoursAnomalies(entries: List<HoursAnomalyEntry>): HoursAnomaliesResult = invoke("hours-anomalies",
        HoursAnomaliesRequestInit(region, Headers.Empty, region, functions, HoursAnomaliesRequest(entries)))

    /** Invites [email] into the org [orgId] with [role]. */
    suspend fun inviteEmployee(orgId: String, email: String, role: String): JsonObject = invokeEmployeeFunction("invite-employee",
        InviteEmployeeRequestInit(region, Headers.Empty, region, functions, EmployeeRoleRequest("invite", orgId, email, role)))

    /** Gives the member [email] of the org [orgId] the role [role]. */
    suspend fun setEmployeeRole(orgId: String, email: String, role: String): JsonObject = invokeEmployeeFunction("manage-employee",
        SetEmployeeRoleRequestInit(
            region, Headers.Empty, region, functions, EmployeeRoleRequest("set_role", orgId, email, role)))

    /** Removes a member from the org [orgId]. */
    suspend fun removeEmployee(orgId: String, authUserId: String?, profileId: String): JsonObject = invokeEmployeeFunction("delete-user",
        RemoveEmployeeRequestInit(
            region, Headers.Empty, region, functions, DeleteUserRequest(orgId, authUserId, profileId)))

    /** Posts an employee function's [request]; a reply that carries an error ends in an exception. */
    private suspend fun invokeEmployeeFunction(function: String, request: (HttpRequestBuilder) -> Unit): JsonObject {
        val reply = invoke<JsonObject>(function, request)
        reply["error"]?.let { error(it.jsonPrimitive.content) }
        return reply
    }

    /** Brings the org's shipments up to date with their carriers. */
    suspend fun refreshShipments(): JsonObject = invoke("refresh-shipments",
        RefreshShipmentsRequestInit(region, Headers.Empty, region, functions, JsonObject(emptyMap())))

    /**
     * Events inserted for the org [orgId] while the flow is collected, less those of [ownDevice]. The
     * channel subscribes when collection starts and unsubscribes when it ends.
     */
    fun orgEventFlow(orgId: String, ownDevice: String): Flow<OrgEvent> {
        val channel = client.realtime.channel("org-events-$orgId")
        val inserts = channel.postgresChangeFlow<PostgresAction.Insert>("public") {
            table = "org_events"
            filter("org_id", FilterOperator.EQ, orgId)
        }.onStart(OrgEventSubscribeOnStart(channel)).onCompletion(OrgEventUnsubscribeOnCompletion(channel))
        return OrgEventFilterFlow(OrgEventMapFlow(inserts), ownDevice)
    }

    /** Sets the reimbursement [id] to [status]; throws [HFWriteRefused] when no row was changed. */
    suspend fun updateReimbursementStatus(id: String, status: String, decidedByUserId: String, decidedByName: String) =
        updateStatus("reimbursements", "reimbursement", id, status, decidedByUserId, decidedByName)

    /** Sets the time entry correction [id] to [status]; throws [HFWriteRefused] when no row was changed. */
    suspend fun updateTimeEntryCorrectionStatus(id: String, status: String, decidedByUserId: String, decidedByName: String) =
        updateStatus("time_entry_corrections", "time entry correction", id, status, decidedByUserId, decidedByName)

    private suspend fun updateStatus(table: String, what: String, id: String, status: String, decidedByUserId: String, decidedByName: String) {
        val now = Instant.now().toString()
        val touched = client.postgrest.from(table).update(StatusPatch(status, decidedByUserId, decidedByName, now, now)) {
            select(Columns.list("id"))
            filter { eq("id", id) }
        }.decodeList<HFTouchedRow>()
        if (touched.isEmpty()) throw HFWriteRefused(what)
    }
}
