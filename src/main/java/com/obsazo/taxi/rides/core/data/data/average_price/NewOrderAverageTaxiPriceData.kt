/*
 * Holds a price estimate for a new order, parsed by Gson. Unlike AverageTaxiPriceData, its price
 * is a nested PriceData with a currency, it adds minimum and maximum bounds, and it has no
 * services or airport fee.
 */
package com.obsazo.taxi.rides.core.data.data.average_price

import com.google.gson.annotations.SerializedName as JsonKey
import java.math.BigDecimal

data class NewOrderAverageTaxiPriceData(
    @field:JsonKey("text")
    val text: String?,
    @field:JsonKey("price")
    val price: PriceData?,
    @field:JsonKey("price_recommended")
    val priceRecommended: BigDecimal?,
    @field:JsonKey("price_min")
    val priceMin: BigDecimal?,
    @field:JsonKey("price_max")
    val priceMax: BigDecimal?,
    @field:JsonKey("price_recommended_actual")
    val priceRecommendedActual: Boolean?,
    @field:JsonKey("duration")
    val duration: Int?,
    @field:JsonKey("distance")
    val distance: Double?,
    @field:JsonKey("road")
    val roadData: RoadFeeData?,
)
