/*
 * Holds one price estimate that Gson parses from JSON. Each property is bound to its JSON key by
 * the aliased SerializedName on its backing field, and because every property is nullable, a
 * missing key gives null.
 */
package com.obsazo.taxi.rides.core.data.data.average_price

import com.google.gson.annotations.SerializedName as JsonKey
import com.google.gson.JsonArray
import java.math.BigDecimal

/**
 * The services property is kept as a raw Gson JsonArray and is not mapped to typed objects.
 */
data class AverageTaxiPriceData(
    @field:JsonKey("text")
    val text: String?,
    @field:JsonKey("price")
    val price: BigDecimal?,
    @field:JsonKey("price_recommended")
    val priceRecommended: BigDecimal?,
    @field:JsonKey("price_recommended_actual")
    val priceRecommendedActual: Boolean?,
    @field:JsonKey("duration")
    val duration: Int?,
    @field:JsonKey("distance")
    val distance: Double?,
    @field:JsonKey("services")
    val services: JsonArray?,
    @field:JsonKey("airport_fee")
    val airportFee: BigDecimal?,
    @field:JsonKey("road")
    val roadData: RoadFeeData?,
)
