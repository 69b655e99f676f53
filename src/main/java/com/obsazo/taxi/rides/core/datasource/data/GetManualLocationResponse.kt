/*
 * Decoded JSON reply with status, text and locations, where absent keys default to null.
 */
package com.obsazo.taxi.rides.core.datasource.data

import kotlinx.serialization.Serializable

@Serializable
data class GetManualLocationResponse(
    val status: String? = null,
    val text: String? = null,
    val locations: List<LocationsResponse>? = null,
)
