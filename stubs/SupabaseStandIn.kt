// Stand-in for the Supabase backend (PostgREST, Edge Functions and Realtime) that HFCloudBase calls.
// Its tables live in memory, seeded from stubs/seed.json; the AI behind some functions is a word matcher.
package com.tellato.stubs

import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.server.application.ApplicationCall
import io.ktor.server.application.install
import io.ktor.server.cio.CIO
import io.ktor.server.engine.embeddedServer
import io.ktor.server.request.receiveText
import io.ktor.server.response.respondText
import io.ktor.server.routing.patch
import io.ktor.server.routing.post
import io.ktor.server.routing.routing
import io.ktor.server.websocket.DefaultWebSocketServerSession
import io.ktor.server.websocket.WebSockets
import io.ktor.server.websocket.webSocket
import io.ktor.websocket.Frame
import io.ktor.websocket.readText
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import java.io.File
import java.time.Instant
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/** A function's error reply: [status] with `{"error": message}`. */
class StandInError(val status: HttpStatusCode, message: String) : Exception(message)

/** Text of [key] in a row or body, null when absent or JSON null. */
fun JsonObject.text(key: String): String? = (this[key] as? JsonPrimitive)?.takeUnless { it is JsonNull }?.content

class SupabaseStandIn(seed: File = File("stubs/seed.json")) {
    /** Table name to rows; every access holds the lock of this map. */
    val tables: Map<String, MutableList<JsonObject>> = Json.parseToJsonElement(seed.readText()).jsonObject
        .mapValues { (_, rows) -> rows.jsonArray.map { it.jsonObject }.toMutableList() }
    private val functions = StandInFunctions(tables)
    /** Each open realtime socket, with its joined topics and their postgres changes (ids given). */
    private val sockets = ConcurrentHashMap<DefaultWebSocketServerSession, MutableMap<String, List<JsonObject>>>()
    private val nextChangeId = AtomicInteger(1)

    fun start(port: Int) = embeddedServer(CIO, port) {
        install(WebSockets)
        routing {
            // Every PATCH answers 200 with the changed rows. PostgREST answers 204 with no body
            // unless Prefer: return=representation is sent. Updates here also send no realtime
            // message, while Supabase Realtime reports UPDATE events.
            patch("/rest/v1/{table}") {
                val patch = Json.parseToJsonElement(call.receiveText()).jsonObject
                val filters = call.request.queryParameters.entries().filter { it.key != "select" }
                    .map { it.key + "=" + it.value.first() }
                val rows = rows(call.parameters["table"]!!)
                val touched = synchronized(tables) {
                    rows.indices.filter { i -> filters.all { matches(rows[i], it) } }
                        .map { i -> JsonObject(rows[i] + patch).also { rows[i] = it } }
                }
                val columns = call.request.queryParameters["select"]?.takeUnless { it == "*" }?.split(",")
                call.respondJson(JsonArray(touched.map { row -> columns?.let { JsonObject(row.filterKeys(it::contains)) } ?: row }))
            }
            post("/rest/v1/{table}") {
                val table = call.parameters["table"]!!
                val sent = Json.parseToJsonElement(call.receiveText())
                val inserted = (if (sent is JsonArray) sent.map { it.jsonObject } else listOf(sent.jsonObject))
                synchronized(tables) { rows(table).addAll(inserted) }
                inserted.forEach { notifyInsert(table, it) }
                // Rows are stored and returned exactly as sent. PostgreSQL would fill column
                // defaults and check constraints, and PostgREST returns the body only when Prefer:
                // return=representation is sent.
                call.respondJson(JsonArray(inserted), HttpStatusCode.Created)
            }
            // No apikey or Authorization header is checked, while deployed Supabase Edge Functions
            // reject calls without a valid JWT unless that check is turned off.
            post("/functions/v1/{slug}") {
                val handler = functions.handlers[call.parameters["slug"]]
                    ?: return@post call.respondJson(error("no such function"), HttpStatusCode.NotFound)
                try {
                    val body = Json.parseToJsonElement(call.receiveText().ifBlank { "{}" }).jsonObject
                    call.respondJson(synchronized(tables) { handler(body) })
                } catch (e: StandInError) {
                    call.respondJson(error(e.message!!), e.status)
                }
            }
            webSocket("/realtime/v1/websocket") { realtime(this) }
        }
    }.start(wait = false)

    private fun rows(table: String) = tables[table] ?: throw IllegalArgumentException("no table $table")

    private fun error(message: String) = buildJsonObject { put("error", message) }

    private suspend fun ApplicationCall.respondJson(body: JsonElement, status: HttpStatusCode = HttpStatusCode.OK) =
        respondText(body.toString(), ContentType.Application.Json, status)

    /** True when [row] passes a PostgREST filter such as `org_id=eq.org-1`. */
    private fun matches(row: JsonObject, filter: String): Boolean {
        val (column, condition) = filter.split("=", limit = 2)
        // PostgREST operators such as neq, gt or in fail here, and values are compared as text
        // rather than by column type.
        require(condition.startsWith("eq.")) { "only eq filters are served: $filter" }
        return row.text(column) == condition.removePrefix("eq.")
    }

    /** Phoenix protocol: joins answer with the postgres changes' ids, heartbeats and leaves with ok. */
    private suspend fun realtime(session: DefaultWebSocketServerSession) {
        val joined = ConcurrentHashMap<String, List<JsonObject>>()
        sockets[session] = joined
        try {
            for (frame in session.incoming) {
                val message = Json.parseToJsonElement((frame as? Frame.Text ?: continue).readText()).jsonObject
                val topic = message.text("topic")!!
                val response = when (message.text("event")) {
                    "phx_join" -> {
                        val changes = message["payload"]!!.jsonObject["config"]?.jsonObject?.get("postgres_changes")?.jsonArray.orEmpty()
                            .map { JsonObject(it.jsonObject + ("id" to JsonPrimitive(nextChangeId.getAndIncrement()))) }
                        joined[topic] = changes
                        buildJsonObject { put("postgres_changes", JsonArray(changes)) }
                    }
                    "phx_leave" -> JsonObject(emptyMap()).also { joined.remove(topic) }
                    "heartbeat" -> JsonObject(emptyMap())
                    else -> continue
                }
                session.send(message(topic, "phx_reply", buildJsonObject { put("status", "ok"); put("response", response) }, message["ref"]))
            }
        } finally {
            sockets.remove(session)
        }
    }

    /** Sends an INSERT of [record] to every joined topic whose table and filter match it. */
    private suspend fun notifyInsert(table: String, record: JsonObject) {
        for ((session, joined) in sockets) for ((topic, changes) in joined) {
            val ids = changes.filter {
                it.text("table") == table && it.text("event") in setOf("INSERT", "*") && it.text("filter")?.let { f -> matches(record, f) } != false
            }.map { it["id"]!! }
            if (ids.isEmpty()) continue
            session.send(message(topic, "postgres_changes", buildJsonObject {
                put("ids", JsonArray(ids))
                put("data", buildJsonObject {
                    put("type", "INSERT")
                    put("schema", "public")
                    put("table", table)
                    put("record", record)
                    // Every column is reported as text, whereas Supabase Realtime gives each
                    // column's actual database type.
                    put("columns", JsonArray(record.keys.map { buildJsonObject { put("name", it); put("type", "text") } }))
                    put("commit_timestamp", Instant.now().toString())
                })
            }, JsonNull))
        }
    }

    private fun message(topic: String, event: String, payload: JsonObject, ref: JsonElement?) = Frame.Text(buildJsonObject {
        put("topic", topic)
        put("event", event)
        put("payload", payload)
        put("ref", ref ?: JsonNull)
    }.toString())
}

/** Starts the stand-in on the port in STUB_PORT (54321 when unset) and keeps it running. */
fun main() {
    val port = System.getenv("STUB_PORT")?.toInt() ?: 54321
    SupabaseStandIn().start(port)
    println("Supabase stand-in listening on http://localhost:$port")
    Thread.currentThread().join()
}
