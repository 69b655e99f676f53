/*
 * Decodes landing points and a restricted-area flag; both default to null when their snake_case
 * JSON keys are absent.
 */
package com.obsazo.taxi.rides.feature.address_selection.data.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetLandingPointsResponse(
    @SerialName("landing_points") val landingPoints: List<LandingPointResponseData>? = null,
    @SerialName("polygon_intersect") val isInRestrictedArea: Boolean? = null
)
