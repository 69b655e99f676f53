/*
 * Describes a currency parsed by Gson. Code, symbol and multiplier have non-null types, but Gson
 * sets fields reflectively, so a missing key can still leave them null.
 */
package com.obsazo.taxi.rides.core.data.data.average_price

import com.google.gson.annotations.SerializedName as JsonKey

data class CurrencyData(
    @field:JsonKey("code")
    val code: String,
    @field:JsonKey("symbol")
    val symbol: String,
    @field:JsonKey("multiplier")
    val multiplier: Long,
    @field:JsonKey("min_step")
    val minimumStep: Long?,
    @field:JsonKey("decimal_price_enabled")
    val isFloatPriceEnabled: Boolean?
)
