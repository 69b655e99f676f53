package com.obsazo.taxi.rides.data.citylift.driver

import json.JsonKey

/**
 * Both fields nullable; status stays a raw string, not a Status.
 */
data class StreamOffer(
    @JsonKey("id") val id: Long?,
    @JsonKey("status") val status: String?
)
