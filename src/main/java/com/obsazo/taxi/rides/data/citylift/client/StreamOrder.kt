/*
 * Gson-mapped order id and raw status string, either of which may be null.
 */
package com.obsazo.taxi.rides.data.citylift.client

import com.google.gson.annotations.SerializedName as JsonKey

data class StreamOrder(
    @JsonKey("id") val id: Long?,
    @JsonKey("status") val status: String?
)
