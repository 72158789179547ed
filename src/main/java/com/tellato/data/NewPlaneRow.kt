/*
 * Holds one plane's fields for kotlinx serialization; five strings are required, and the rest
 * default to null so input may omit them.
 */
package com.tellato.data

import kotlinx.serialization.Serializable

/**
 * Serialized keys default to these property names, so renaming a field changes its key.
 */
@Serializable
data class NewPlaneRow(
    val id: String,
    val org_id: String,
    val tail_number: String,
    val display_name: String,
    val outline_hex: String,
    val manufacturer: String? = null,
    val model: String? = null,
    val serial_number: String? = null,
    val year: String? = null,
    val registered_owner: String? = null,
    val engine_model: String? = null,
    val prop_model: String? = null,
)
