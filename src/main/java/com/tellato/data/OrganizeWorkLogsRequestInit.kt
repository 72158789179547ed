/*
 * Request block for the organize-worklogs call: a POST with requestHeaders and a body serialized
 * as an OrganizeRequest, so requestBody must be one.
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

class OrganizeWorkLogsRequestInit(
    private val region: FunctionRegion,
    private val requestHeaders: Headers,
    private val startRegion: FunctionRegion,
    private val functions: Functions,
    private val requestBody: Any,
) : (HttpRequestBuilder) -> Unit {
    override fun invoke(request: HttpRequestBuilder) {
        request.method = HttpMethod.Post
        request.headers.appendAll(requestHeaders)
        request.header("x-region", startRegion.value)
        request.setBody(functions.serializer.encode(typeOf<OrganizeRequest>(), requestBody))
        // Replaces the x-region value appended from startRegion, so the final header comes from
        // region; HFCloudBase passes the same region for both.
        request.headers["x-region"] = region.value
    }
}
