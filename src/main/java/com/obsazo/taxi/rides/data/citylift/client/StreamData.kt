/*
 * Gson wrapper for one stream message; order is null when the payload lacks it.
 */
package com.obsazo.taxi.rides.data.citylift.client

import com.google.gson.annotations.SerializedName as JsonKey

data class StreamData(
    @JsonKey("order") val order: StreamOrder?
)
