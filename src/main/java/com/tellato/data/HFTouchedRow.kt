package com.tellato.data

import kotlinx.serialization.Serializable

/**
 * The id of a row a write touched.
 */
@Serializable data class HFTouchedRow(val id: String)
