/*
 * Gson reads currency_code into currencyCode, while formatter and max use their own names.
 */
package com.obsazo.taxi.rides.data.tips

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class Custom(
    val formatter: Int,
    val max: BigDecimal,
    @SerializedName("currency_code") val currencyCode: String
)
