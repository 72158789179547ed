/*
 * Builds a POST for a Supabase edge-function call through invoke, which Ktor runs on the request
 * builder; it copies headers, sets the region and encodes a body whose serializer comes from
 * bodyKType rather than from a fixed request type.
 */
package com.tellato.data

import io.ktor.client.request.header
import io.ktor.client.request.setBody

@OptIn(
    io.github.jan.supabase.annotations.SupabaseInternal::class,
)
internal class EmployeeFunctionRequestInit(

	private val region: io.github.jan.supabase.functions.FunctionRegion,

	private val headers: io.ktor.http.Headers,

	private val startRegion: io.github.jan.supabase.functions.FunctionRegion,

	private val functions: io.github.jan.supabase.functions.Functions,

	private val body: Any,

	// Serialization type of the body, supplied by the reified caller.
	private val bodyKType: kotlin.reflect.KType,

) : Function1<io.ktor.client.request.HttpRequestBuilder, Unit> {

	override fun invoke(builderX: io.ktor.client.request.HttpRequestBuilder) {
						builderX.method = io.ktor.http.HttpMethod.Post
						builderX.headers.appendAll(headers)
						builderX.header("x-region", startRegion.value)
						// The body's runtime class plays no part in choosing the serializer, so
						// bodyKType must describe body.
						val content: Any? = functions.serializer.encode(bodyKType, body)
						if (content == null) {
							builderX.setBody(io.ktor.http.content.NullBody)
							builderX.bodyType = io.ktor.util.reflect.typeInfo<kotlin.String>()
						} else if (content is io.ktor.http.content.OutgoingContent) {
							builderX.setBody(content)
							builderX.bodyType = null
						} else {
							builderX.setBody(content)
							builderX.bodyType = io.ktor.util.reflect.typeInfo<kotlin.String>()
						}
						// Overwrites the x-region value written from startRegion, so the request
						// carries region's value.
						builderX.headers["x-region"] = region.value
	}

}
