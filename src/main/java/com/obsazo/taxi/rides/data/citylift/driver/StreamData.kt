/*
 * Gson wrapper for one stream message; offer is null when the payload lacks it.
 */
package com.obsazo.taxi.rides.data.citylift.driver

import com.google.gson.annotations.SerializedName as JsonKey

data class StreamData(
    @JsonKey("offer") val offer: StreamOffer?
)
