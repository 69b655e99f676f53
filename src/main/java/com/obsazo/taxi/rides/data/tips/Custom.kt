package com.obsazo.taxi.rides.data.tips

import com.google.gson.annotations.SerializedName as c_2
import java.math.BigDecimal

/**
 * Data-class equality uses BigDecimal.equals, so max 5.0 and 5.00 compare unequal.
 */
data class Custom(
    val formatter: Int,
    val max: BigDecimal,
    @c_2("currency_code") val currencyCode: String
)
