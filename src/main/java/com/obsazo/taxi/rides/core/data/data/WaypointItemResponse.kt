/*
 * Decoded with kotlinx.serialization, every field defaults to null so missing keys are tolerated,
 * and the serial names tolls and cost fill tollsState and tollCost.
 */
package com.obsazo.taxi.rides.core.data.data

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
