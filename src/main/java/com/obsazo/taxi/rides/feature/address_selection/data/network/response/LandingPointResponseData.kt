/*
 * Decodes a landing point from JSON, mapping the keys uid, name and description onto properties
 * with different names.
 */
package com.obsazo.taxi.rides.feature.address_selection.data.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so keys missing from the JSON still decode.
 */
@Serializable
data class LandingPointResponseData(
    @SerialName("uid") val id: String? = null,
    @SerialName("name") val fixedPointGroupName: String? = null,
    @SerialName("description") val fixedPointName: String? = null,
    val address: String? = null,
    val location: LandingPointResponseLocationData? = null,
    val fixed: Boolean? = null
)
