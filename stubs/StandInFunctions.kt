// Stand-in for the Supabase backend: the edge functions HFCloudBase calls, each computing its reply
// from the request and the stand-in's tables. A word matcher stands in for the AI behind some of them.
package com.tellato.stubs

import io.ktor.http.HttpStatusCode
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

class StandInFunctions(private val tables: Map<String, MutableList<JsonObject>>) {
    private val stopWords = setOf("the", "and", "for", "with", "from", "that", "this", "are", "was", "has", "not")

    private fun words(vararg texts: String?) = texts.joinToString(" ") { it.orEmpty() }.lowercase()
        .split(Regex("[^a-z0-9]+")).filter { it.length > 2 && it !in stopWords }.toSet()

    private fun table(name: String) = tables.getValue(name)

    private fun inStock(part: JsonObject) = (part["quantity"]?.jsonPrimitive?.int ?: 0) > 0

    /** Rows of [rows] sharing words with [query], most shared first, each with its share of the query's words. */
    private fun ranked(query: Set<String>, rows: List<JsonObject>, text: (JsonObject) -> Set<String>) =
        rows.map { it to (text(it) intersect query).size.toDouble() / query.size.coerceAtLeast(1) }
            .filter { it.second > 0 }.sortedByDescending { it.second }

    private fun sectionWords(s: JsonObject) = words(s.text("title"), s.text("body_text"))
    private fun partWords(p: JsonObject) = words(p.text("part_name"), p.text("description"), p.text("category"))

    /** The member of the org under [org] in [body] whose [key] is the one in [body]; an error reply when none is. */
    private fun member(body: JsonObject, org: String, key: String) =
        table("org_members").firstOrNull { it.text("org_id") == body.text(org) && it.text(key) == body.text(key) }
            ?: throw StandInError(HttpStatusCode.NotFound, "no member ${body.text(key)} in org ${body.text(org)}")

    private fun replace(table: String, old: JsonObject, new: JsonObject) = new.also { table(table)[table(table).indexOf(old)] = it }

    /**
     * Each handler gets only the parsed body, and it reads and writes the shared in-memory lists
     * directly. A deployed Supabase Edge Function gets the whole HTTP request, headers included,
     * and reaches the database through a client it opens itself.
     */
    val handlers: Map<String, (JsonObject) -> JsonElement> = mapOf(
        "aircraft-lookup" to { body ->
            val tail = body.text("tail_number")!!.uppercase()
            table("aircraft_registry").firstOrNull { it.text("tail_number") == tail }
                ?.let { JsonObject(it + mapOf("found" to JsonPrimitive(true), "source" to JsonPrimitive("registry"))) }
                ?: buildJsonObject { put("found", false) }
        },
        "hours-anomalies" to { body ->
            buildJsonObject {
                put("flags", buildJsonArray {
                    for (entry in body["entries"]!!.jsonArray.map { it.jsonObject }) {
                        val minutes = entry["minutes_worked"]?.jsonPrimitive?.content?.toIntOrNull()
                        val (reason, severity) = when {
                            minutes == null || minutes <= 0 -> "No minutes recorded" to "warning"
                            minutes > 12 * 60 -> "Over 12 hours in a day (${minutes / 60}h ${minutes % 60}m)" to "alert"
                            else -> continue
                        }
                        add(buildJsonObject { put("id", entry.text("id")); put("reason", reason); put("severity", severity) })
                    }
                })
            }
        },
        "squawk-manuals" to { body ->
            val tail = body.text("plane_tail")
            val sections = table("manual_sections").filter { tail == null || it.text("plane_tail_number") == tail }
            val hits = ranked(words(body.text("text")), sections, ::sectionWords).take(body["limit"]?.jsonPrimitive?.int ?: 5)
            buildJsonObject {
                put("manual_refs", JsonArray(hits.map { (s, similarity) ->
                    buildJsonObject {
                        for (key in listOf("reference_code", "title", "source_manual_name", "body_text")) put(key, s.text(key))
                        put("page_label", "pp. ${s.text("page_start")}-${s.text("page_end")}")
                        put("similarity", similarity)
                    }
                }))
                put("ipc", JsonArray(hits.flatMap { it.first["ipc"]!!.jsonArray }))
            }
        },
        "ai-parts-find" to { body ->
            val query = words(body.text("title"), body.text("notes"), body.text("category"))
            val fromStock = ranked(query, table("parts"), ::partWords).map { (p, _) ->
                buildJsonObject {
                    put("part_number", p.text("part_number")); put("part_name", p.text("part_name"))
                    put("in_stock", inStock(p)); put("note", "Matches your inventory")
                }
            }
            val fromManuals = ranked(query, table("manual_sections"), ::sectionWords).flatMap { (s, _) ->
                s["ipc"]!!.jsonArray.map { ipc ->
                    val number = ipc.jsonObject.text("part_number")
                    buildJsonObject {
                        put("part_number", number); put("reference_id", s.text("id"))
                        put("in_stock", table("parts").any { it.text("part_number") == number && inStock(it) })
                        put("reference", buildJsonObject {
                            put("reference_code", s.text("reference_code")); put("title", s.text("title")); put("page", ipc.jsonObject["page_number"]!!)
                        })
                        put("note", "Listed in ${s.text("source_manual_name")}")
                    }
                }
            }
            val parts = (fromStock + fromManuals).distinctBy { it.text("part_number") }
            buildJsonObject { put("parts", JsonArray(parts)); put("note", if (parts.isEmpty()) "No parts match" else "${parts.size} parts match") }
        },
        "ai-parts-search" to { body ->
            val hits = ranked(words(body.text("query"), body.text("aircraft_type")), table("parts"), ::partWords)
            buildJsonObject {
                put("answer", if (hits.isEmpty()) "No parts in stock match \"${body.text("query")}\"." else hits.joinToString("; ") { (p, _) ->
                    "${p.text("part_number")} ${p.text("part_name")} (${p.text("quantity")} in stock)"
                })
                put("model", "word-match")
            }
        },
        "identify-part" to { body ->
            val number = body.text("part_number")!!.uppercase()
            val part = table("parts").firstOrNull { it.text("part_number") == number }
            val section = table("manual_sections").firstOrNull { s -> s["ipc"]!!.jsonArray.any { it.jsonObject.text("part_number") == number } }
            when {
                part != null -> JsonObject(part.filterKeys { it in setOf("description", "manufacturer", "category", "core_required", "typical_core_value_usd") } +
                    mapOf("source" to JsonPrimitive("inventory"), "confidence" to JsonPrimitive("high")))
                section != null -> buildJsonObject {
                    put("description", section.text("title")); put("source", "manual"); put("confidence", "medium")
                    put("reference", "${section.text("source_manual_name")} ${section.text("reference_code")}")
                }
                else -> buildJsonObject { put("source", "none"); put("note", "Nothing known about $number") }
            }
        },
        "ai-navigate" to { body ->
            val best = ranked(words(body.text("query")), body["destinations"]!!.jsonArray.map { it.jsonObject }) { words(it.text("key"), it.text("label")) }.firstOrNull()
            buildJsonObject {
                put("key", best?.first?.text("key"))
                put("note", best?.let { "Best match: ${it.first.text("label")}" } ?: "No destination matches")
            }
        },
        "invite-employee" to { body ->
            if (table("org_members").any { it.text("org_id") == body.text("orgId") && it.text("email") == body.text("email") })
                throw StandInError(HttpStatusCode.Conflict, "${body.text("email")} is already a member")
            val invited = buildJsonObject {
                put("org_id", body.text("orgId")); put("email", body.text("email")); put("role", body.text("role")); put("status", "invited")
            }
            // A row added by a handler reaches no realtime subscriber here. In Supabase, an insert
            // made by an Edge Function is reported to matching postgres_changes subscriptions like
            // any other insert.
            table("org_members").add(invited)
            invited
        },
        "manage-employee" to { body ->
            val old = member(body, "orgId", "email")
            replace("org_members", old, JsonObject(old + ("role" to JsonPrimitive(body.text("role")))))
        },
        "delete-user" to { body ->
            val gone = member(body, "org_id", "profile_id")
            table("org_members").remove(gone)
            buildJsonObject { put("removed", gone.text("email")); put("members_left", table("org_members").count { it.text("org_id") == body.text("org_id") }) }
        },
        "organize-worklogs" to { body ->
            val id = body.text("worklog_id")
            val logs = if (id != null) listOf(table("work_logs").firstOrNull { it.text("id") == id } ?: throw StandInError(HttpStatusCode.NotFound, "no work log $id"))
                else table("work_logs").filter { it.text("reference_code") == null }.take(body["limit"]?.jsonPrimitive?.int ?: 25)
            buildJsonObject {
                put("organized", JsonArray(logs.map { log ->
                    val section = ranked(words(log.text("title")), table("manual_sections"), ::sectionWords).firstOrNull()?.first
                    val organized = JsonObject(log + ("reference_code" to JsonPrimitive(section?.text("reference_code") ?: "general")))
                    replace("work_logs", log, organized)
                }))
            }
        },
        "refresh-shipments" to { _ ->
            val steps = listOf("label_created", "in_transit", "out_for_delivery", "delivered")
            val moved = table("shipments").filter { it.text("status") != steps.last() }.map { s ->
                replace("shipments", s, JsonObject(s + ("status" to JsonPrimitive(steps[steps.indexOf(s.text("status")) + 1]))))
            }
            buildJsonObject { put("refreshed", moved.size); put("shipments", JsonArray(moved)) }
        },
    )
}
