package com.tellato.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * AI 부품 검색 요청. 기체 관련 필드는 snake_case 로 직렬화된다.
 */
@Serializable
data class AIPartsSearchRequest(
    val query: String,
    @SerialName("plane_tail") val planeTail: String? = null,
    @SerialName("aircraft_type") val aircraftType: String? = null,
)
