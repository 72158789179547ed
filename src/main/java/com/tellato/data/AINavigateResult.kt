/*
 * Serializable result whose two properties both have defaults, so decoding accepts input missing
 * either field; key may be null.
 */
package com.tellato.data

import kotlinx.serialization.Serializable

@Serializable
data class AINavigateResult(val key: String? = null, val note: String = "")
