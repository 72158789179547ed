/*
 * Holds the result of one aircraft lookup as a serializable record, mapping snake_case serialized
 * keys onto camelCase Kotlin properties.
 */
package com.tellato.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys decode to the defaults, so an empty input object yields found false, source "none"
 * and every detail field null.
 */
@Serializable
data class AircraftLookupResult(
    val found: Boolean = false,
    val source: String = "none",
    val manufacturer: String? = null,
    val model: String? = null,
    @SerialName("serial_number") val serialNumber: String? = null,
    val year: String? = null,
    @SerialName("registered_owner") val registeredOwner: String? = null,
    @SerialName("engine_model") val engineModel: String? = null,
    @SerialName("prop_model") val propModel: String? = null,
)
