/*
 * Request block for refresh-shipments: a POST whose payload is serialized as a JsonObject and set
 * as the body by hand, with the body type picked from what the serializer returned. HFCloudBase
 * sends an empty JsonObject, which encodes to {}.
 */
package com.tellato.data

import io.github.jan.supabase.functions.FunctionRegion
import io.github.jan.supabase.functions.Functions
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.http.Headers
import io.ktor.http.HttpMethod
import io.ktor.http.content.NullBody
import io.ktor.http.content.OutgoingContent
import io.ktor.util.reflect.TypeInfo
import kotlinx.serialization.json.JsonObject
import kotlin.reflect.typeOf

public class RefreshShipmentsRequestInit public constructor(
  private val region: FunctionRegion,
  private val headers: Headers,
  private val startRegion: FunctionRegion,
  internal val functions: Functions,
  internal val payload: Any,
) : Function1<HttpRequestBuilder, Unit> {
  override fun invoke(request: HttpRequestBuilder) {
        request.method = HttpMethod.Post
    request.headers.appendAll(headers)
    request.header("x-region", startRegion.value)
    val content: Any? = functions.serializer.encode(typeOf<JsonObject>(),payload)
    // A null result becomes NullBody, ready-made OutgoingContent goes out with no type info, and
    // anything else, such as the encoded string, is typed as String.
    when (content) {
      null -> {
        request.body = NullBody
        // If typeOf fails, the TypeInfo keeps the String class with a null Kotlin type.
        request.bodyType = TypeInfo(String::class, try {
            typeOf<String>()
        } catch (e: Throwable) {
            null
         })
      }

      is OutgoingContent -> {
        request.body = content
        request.bodyType = null
      }

      else -> {
        request.body = content
        request.bodyType = TypeInfo(String::class, try {
            typeOf<String>()
        } catch (e: Throwable) {
            null
        })
      }
    }

    request.headers["x-region"] = region.value
  }
}
