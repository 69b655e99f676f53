/*
 * Decodes a JSON object whose optional items field holds client order entries, null when missing.
 */
package com.obsazo.taxi.rides.core.datasource.data

import kotlinx.serialization.Serializable

@Serializable
data class GetClientOrdersResponse(
    val items: List<ClientOrderResponse>? = null
)
