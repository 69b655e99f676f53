/*
 * Geographic coordinate pair, with JSON keys latitude and longitude named for Gson.
 */
package com.obsazo.taxi.rides.core.data.data

import com.google.gson.annotations.SerializedName as JsonFieldName

data class Point(
        @JsonFieldName("latitude")
        val latitude: Double,
        @JsonFieldName("longitude")
        val longitude: Double
)
