/*
 * Holds a road fee cost and its waypoints, where both the list and each waypoint in it may be
 * null.
 */
package com.obsazo.taxi.rides.core.data.data.average_price

import com.google.gson.annotations.SerializedName as JsonKey
import java.math.BigDecimal

data class RoadFeeData(
    @field:JsonKey("cost")
    val cost: BigDecimal?,
    @field:JsonKey("waypoints")
    val waypoints: List<WaypointData?>?,
)
