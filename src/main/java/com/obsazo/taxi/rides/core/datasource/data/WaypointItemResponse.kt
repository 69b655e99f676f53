/*
 * Decoded waypoint whose fields all default to null when the response omits them.
 */
package com.obsazo.taxi.rides.core.datasource.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WaypointItemResponse(
    val status: String? = null,
    val duration: Int? = null,
    val distance: Int? = null,

    @SerialName("tolls")
    val tollsState: String? = null,
    @SerialName("cost")
    val tollCost: TollCostResponseData? = null,
    val points: List<PointResponseData>? = null
)
