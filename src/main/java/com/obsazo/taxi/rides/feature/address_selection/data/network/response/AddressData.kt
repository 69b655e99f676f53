/*
 * Carries one decoded address: text, coordinates, description, endpoint and a restricted-area flag
 * read from "polygon_intersect".
 */
package com.obsazo.taxi.rides.feature.address_selection.data.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so missing JSON keys still decode.
 */
@Serializable
data class AddressData(
    val address: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val description: String? = null,
    val endpoint: String? = null,
    @SerialName("polygon_intersect")
    val isInRestrictedArea: Boolean? = null,
)
