/*
 * Checks how several wire types serialize with the default Json configuration. Missing required
 * keys throw SerializationException, and missing optional keys take their defaults or null.
 * Property names must match the snake_case JSON keys in both directions.
 */
package com.tellato.data

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class WireRowsTest {
    @Test
    fun `rows decode by their documented rules`() {
        // A required key missing fails.
        assertThrows<SerializationException> { Json.decodeFromString<AircraftLookupRequest>("{}") }
        // This still fails with action, orgId and email present, so at least one more key is
        // required.
        assertThrows<SerializationException> { Json.decodeFromString<EmployeeRoleRequest>("""{"action":"a","orgId":"o","email":"e"}""") }
        assertThrows<SerializationException> { Json.decodeFromString<SquawkIdAck>("{}") }
        // Missing optional keys take their defaults or null.
        assertEquals(HoursFlag("f", "", "info"), Json.decodeFromString<HoursFlag>("""{"id":"f"}"""))
        assertEquals(SquawkManualsResult(), Json.decodeFromString<SquawkManualsResult>("{}"))
        // With only text sent, the second and third constructor values fall back to null and 5.
        assertEquals(SquawkManualsRequest("t", null, 5), Json.decodeFromString<SquawkManualsRequest>("""{"text":"t"}"""))
        assertNull(Json.decodeFromString<EquipmentAttachmentsRow>("{}").doc_paths)
        // An explicit JSON null decodes without error, so photo_paths has to be nullable.
        assertNull(Json.decodeFromString<SquawkPhotoPathsRow>("""{"photo_paths":null}""").photo_paths)
        assertEquals(AIPartsSearchResult("", null), Json.decodeFromString<AIPartsSearchResult>("{}"))
        // Snake_case keys as written.
        assertEquals(
            HoursAnomalyEntry("e", "Ana", "2026-01-02", 600),
            Json.decodeFromString<HoursAnomalyEntry>("""{"id":"e","user_name":"Ana","entry_date":"2026-01-02","minutes_worked":600}"""),
        )
        // Default Json writes keys in declaration order with no whitespace, so the exact string
        // fixes both the names and their order.
        assertEquals(
            """{"part_number":"P-1","aircraft_type":"C172"}""",
            Json.encodeToString(PartIdentifyRequest("P-1", "C172")),
        )
        assertEquals(
            """{"status":"approved","decided_by_user_id":"u","decided_by_name":"Ana","decided_at":"t","updated_at":"t"}""",
            Json.encodeToString(StatusPatch("approved", "u", "Ana", "t", "t")),
        )
    }
}
