package com.obsazo.taxi.rides.data.citylift.client

import json.JsonKey

/**
 * Both fields nullable; status stays a raw string, not a Status.
 */
data class StreamOrder(
    @JsonKey("id") val id: Long?,
    @JsonKey("status") val status: String?
)
