/*
 * Decodes one page of tenders: counts, display text, items and a polling interval.
 */
package com.obsazo.taxi.rides.core.datasource.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a reply missing any key still decodes, and
 * polling_interval_seconds lands in interval.
 */
@Serializable
data class GetTendersResponse(
    val total: Int? = null,
    val limit: Int? = null,
    val text: GetTendersTextResponse? = null,
    val items: List<GetTendersItemResponse>? = null,

    @SerialName("polling_interval_seconds")
    val interval: Int? = null,
)
