/*
 * Pairs an integer price value with the CurrencyData it is expressed in.
 */
package com.obsazo.taxi.rides.core.data.data.average_price

import com.google.gson.annotations.SerializedName as JsonKey

data class PriceData(
    @field:JsonKey("value")
    val value: Long,
    @field:JsonKey("currency")
    val currency: CurrencyData
)
