/*
 * Request block that HFCloudBase.aiNavigate passes to the ai-navigate call: a POST with the given
 * headers, an x-region header and an AINavigateRequest body, so requestBody must be an
 * AINavigateRequest for the encode to succeed.
 */
package com.tellato.data

import io.github.jan.supabase.functions.FunctionRegion
import io.github.jan.supabase.functions.Functions
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.setBody
import io.ktor.http.Headers
import io.ktor.http.HttpMethod
import kotlin.reflect.typeOf

class AINavigateRequestInit(
    private val requestRegion: FunctionRegion,
    private val headers: Headers,
    private val region: FunctionRegion,
    private val functions: Functions,
    private val requestBody: Any,
) : Function1<HttpRequestBuilder, Unit> {
    override fun invoke(builder: HttpRequestBuilder) {
        configureRequest(builder)
    }

    private fun configureRequest(request: HttpRequestBuilder) {
        request.method = HttpMethod.Post
        request.headers.appendAll(headers)
        request.header("x-region", region.value)
        // Body is sent as the serialized request string
        request.setBody(functions.serializer.encode(typeOf<AINavigateRequest>(), requestBody))
        // Overwrites the x-region value appended from region, leaving requestRegion's value as the
        // one sent.
        request.headers["x-region"] = requestRegion.value
    }
}
