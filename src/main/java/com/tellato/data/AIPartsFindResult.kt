package com.tellato.data

import kotlinx.serialization.Serializable

/**
 * AI 부품 검색 결과.
 */
@Serializable
data class AIPartsFindResult(
    val parts: List<AIPartCandidate> = emptyList(),
    val note: String = "",
)
