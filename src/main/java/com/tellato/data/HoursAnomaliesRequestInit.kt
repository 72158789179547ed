/*
 * Builds the POST request for a HoursAnomaliesRequest edge-function call; Ktor calls invoke with
 * the request builder, which sets the method and headers and then encodes body with that fixed
 * type's serializer.
 */
package com.tellato.data

import io.ktor.client.request.header
import io.ktor.client.request.setBody

@OptIn(
    io.github.jan.supabase.annotations.SupabaseInternal::class,
)
/**
 * Builds the POST for an edge-function call: caller headers, one x-region header and an encoded
 * HoursAnomaliesRequest body.
 */
internal class HoursAnomaliesRequestInit(

	private val region: io.github.jan.supabase.functions.FunctionRegion,

	private val headers: io.ktor.http.Headers,

	private val startRegion: io.github.jan.supabase.functions.FunctionRegion,

	private val functions: io.github.jan.supabase.functions.Functions,

	private val body: Any,

) : Function1<io.ktor.client.request.HttpRequestBuilder, Unit> {

	override fun invoke(builderX: io.ktor.client.request.HttpRequestBuilder) {
						builderX.method = io.ktor.http.HttpMethod.Post
						builderX.headers.appendAll(headers)
						// This value does not last, because the set at the end of invoke replaces
						// it with region.
						builderX.header("x-region", startRegion.value)
						val content: Any? = functions.serializer.encode(kotlin.reflect.typeOf<com.tellato.data.HoursAnomaliesRequest>(), body)
						// The encoder has three outcomes: null becomes NullBody, ready
						// OutgoingContent passes through with a null bodyType, and anything else
						// is sent declared as String.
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
						builderX.headers["x-region"] = region.value
	}

}
