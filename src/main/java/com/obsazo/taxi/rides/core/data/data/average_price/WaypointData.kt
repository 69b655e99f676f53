/*
 * Holds one point's latitude and longitude, read from the JSON keys lat and lng.
 */
package com.obsazo.taxi.rides.core.data.data.average_price

import com.google.gson.annotations.SerializedName as JsonKey

data class WaypointData(
    @field:JsonKey("lat")
    val latitude: Double?,
    @field:JsonKey("lng")
    val longitude: Double?,
)
