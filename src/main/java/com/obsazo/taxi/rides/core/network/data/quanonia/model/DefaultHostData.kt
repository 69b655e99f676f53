/*
 * Serializable host descriptor. Every field is optional and defaults to null, and two fields read
 * snake_case JSON keys.
 */
package com.obsazo.taxi.rides.core.network.data.quanonia.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DefaultHostData(
    val host: String? = null,
    @SerialName("country_iso") val countryIso: String? = null,
    @SerialName("node_type") val nodeType: String? = null
)
