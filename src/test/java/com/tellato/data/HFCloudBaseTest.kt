/*
 * Checks each HFCloudBase job against a SupabaseStandIn server on a free local port, asserting on
 * the decoded replies and, for writes, on the rows in standIn.tables. One instance serves all
 * tests, so the server and client start once and rows written by one test stay for the others. The
 * event test reuses firstOrgEvent and also feeds OrgEventMapCollector directly.
 */
package com.tellato.data

import com.tellato.stubs.SupabaseStandIn
import com.tellato.stubs.text
import io.github.jan.supabase.exceptions.RestException
import io.github.jan.supabase.realtime.PostgresAction
import io.github.jan.supabase.serializer.KotlinXSerializer
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.TestInstance
import org.junit.jupiter.api.assertThrows
import java.net.ServerSocket
import kotlin.time.Clock

/** Each job through [HFCloudBase], against the Supabase stand-in started in this JVM. */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class HFCloudBaseTest {
    /**
     * Port 0 lets the OS pick a free port; the socket is closed at once so the server can bind it.
     */
    private val port = ServerSocket(0).use { it.localPort }
    private val standIn = SupabaseStandIn()
    private val server = standIn.start(port)
    private val client = cloudClient("http://localhost:$port")
    private val cloud = HFCloudBase(client)

    @AfterAll
    fun stop() = runBlocking {
        client.close()
        server.stop()
    }

    /**
     * getValue throws for an unknown table, and first throws when no row has the id.
     */
    private fun row(table: String, id: String) = standIn.tables.getValue(table).first { it.text("id") == id }

    @Test
    fun organizeWorkLogs() = runBlocking {
        // Given one worklog id, the test expects exactly one organized entry; single() fails on
        // zero or several.
        val organized = cloud.organizeWorkLogs("wl-2")["organized"]!!.jsonArray.single().jsonObject
        assertEquals("32-40-00", organized.text("reference_code"))
    }

    @Test
    fun aiNavigate() = runBlocking {
        val destinations = listOf(NavDestination("squawks", "Open squawks"), NavDestination("payroll", "Payroll hours"))
        assertEquals("payroll", cloud.aiNavigate("my payroll this week", destinations).key)
    }

    @Test
    fun aiPartsFind() = runBlocking {
        val parts = cloud.aiPartsFind("Spark plug fouled", category = "ignition").parts
        assertEquals(listOf("REM38E"), parts.map { it.partNumber })
        assertTrue(parts.single().inStock)
    }

    @Test
    fun aiPartsSearch() = runBlocking {
        assertEquals("66-105 Brake lining (0 in stock)", cloud.aiPartsSearch("brake lining").answer)
    }

    @Test
    fun aiIdentifyPart() = runBlocking {
        val result = cloud.aiIdentifyPart("164-01")
        assertEquals("manual", result.source)
        assertEquals("C172S Maintenance Manual 32-40-00", result.reference)
    }

    @Test
    fun squawkManuals() = runBlocking {
        val result = cloud.squawkManuals("spark plugs misfire", planeTail = "N456CD")
        assertEquals(listOf("74-20-00"), result.manualRefs.map { it.referenceCode })
        assertEquals(listOf("REM38E"), result.ipc.map { it.partNumber })
    }

    @Test
    fun lookupAircraft() = runBlocking {
        val result = cloud.lookupAircraft("N123AB")
        assertTrue(result.found)
        assertEquals("172S", result.model)
    }

    @Test
    fun hoursAnomalies() = runBlocking {
        // Entries of 450 and 800 minutes and one left at its defaults; the reply is expected to
        // flag the 800-minute entry and the empty one, in that order.
        val entries = listOf(HoursAnomalyEntry("ok", minutesWorked = 450), HoursAnomalyEntry("long", minutesWorked = 800), HoursAnomalyEntry("empty"))
        assertEquals(listOf("long", "empty"), cloud.hoursAnomalies(entries).flags.map { it.id })
    }

    @Test
    fun inviteEmployee() = runBlocking {
        cloud.inviteEmployee("org-1", "eve@example.com", "mechanic")
        assertTrue(standIn.tables.getValue("org_members").any { it.text("email") == "eve@example.com" })
    }

    @Test
    fun `setEmployeeRole, and an error reply ends in an exception`() = runBlocking {
        assertEquals("inspector", cloud.setEmployeeRole("org-1", "ben@example.com", "inspector").text("role"))
        assertThrows<RestException> { cloud.setEmployeeRole("org-1", "nobody@example.com", "owner") }
        // assertThrows returns the exception; ending with Unit makes runBlocking, and so the test
        // method, return Unit, which JUnit needs in order to run it.
        Unit
    }

    @Test
    fun removeEmployee() = runBlocking {
        assertEquals("cy@example.com", cloud.removeEmployee("org-1", "a-cy", "p-cy").text("removed"))
    }

    @Test
    fun refreshShipments() = runBlocking {
        cloud.refreshShipments()
        assertEquals("in_transit", row("shipments", "sh-1").text("status"))
    }

    @Test
    fun `orgEventFlow drops the events of this device`() = runBlocking {
        // Events of tablet and hangar-pc are inserted; getting the hangar-pc one back shows the
        // tablet ones were dropped. The timeout bounds the insert loop if no event ever arrives.
        assertEquals(OrgEvent("work_log_saved", "hangar-pc"), withTimeout(20_000) { firstOrgEvent(client, "org-1", "tablet") })
        val seen = mutableListOf<OrgEvent>()
        // Builds an insert record by hand to show that a JSON null source_device maps to a null
        // device in the OrgEvent.
        OrgEventMapCollector { seen += it }.emit(PostgresAction.Insert(
            buildJsonObject { put("event_type", "squawk_saved"); put("source_device", JsonNull) }, emptyList(), Clock.System.now(), KotlinXSerializer()))
        assertEquals(listOf(OrgEvent("squawk_saved", null)), seen)
    }

    @Test
    fun `updateReimbursementStatus, and a write that touched nothing is refused`() = runBlocking {
        cloud.updateReimbursementStatus("r-2", "approved", "p-ana", "Ana")
        assertEquals("approved", row("reimbursements", "r-2").text("status"))
        // r-404 matches no row, so the update returns an empty id list and updateStatus throws
        // HFWriteRefused.
        assertThrows<HFWriteRefused> { cloud.updateReimbursementStatus("r-404", "approved", "p-ana", "Ana") }
        Unit
    }

    @Test
    fun updateTimeEntryCorrectionStatus() = runBlocking {
        cloud.updateTimeEntryCorrectionStatus("tc-2", "rejected", "p-ana", "Ana")
        assertEquals("rejected", row("time_entry_corrections", "tc-2").text("status"))
    }
}
