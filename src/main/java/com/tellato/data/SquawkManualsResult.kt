/*
 * Serializable result with two lists read from manual_refs and ipc; when a field is absent from
 * the decoded input, that list defaults to empty.
 */
package com.tellato.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SquawkManualsResult(
    @SerialName("manual_refs") val manualRefs: List<SquawkManualRef> = emptyList(),
    val ipc: List<SquawkIPCRef> = emptyList(),
)
