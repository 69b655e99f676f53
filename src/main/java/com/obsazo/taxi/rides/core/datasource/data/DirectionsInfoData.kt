/*
 * Models one decoded direction entry: both cities stay raw JSON objects, the offer count stays
 * text, and missing keys become null.
 */
package com.obsazo.taxi.rides.core.datasource.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class DirectionsInfoData(
    val city: JsonObject? = null,
    @SerialName("tocity") val toCity: JsonObject? = null,
    @SerialName("offers_count") val offersCount: String? = null,
)
