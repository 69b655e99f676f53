/*
 * Currency description decoded from JSON; code, symbol and multiplier are required, while missing
 * min_step and decimal_price_enabled keys decode as null.
 */
package com.obsazo.taxi.rides.city.common.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CurrencyData(
    @SerialName("code") val code: String,
    @SerialName("symbol") val symbol: String,
    @SerialName("multiplier") val multiplier: Long,
    @SerialName("min_step") val minimumStep: Long? = null,
    @SerialName("decimal_price_enabled") val isFloatPriceEnabled: Boolean? = null,
)
