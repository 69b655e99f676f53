/*
 * Gson-mapped record of one hidden order: its hidedTime value, its price and whether it was a bid.
 */
package com.obsazo.taxi.rides.data

import com.google.gson.annotations.SerializedName as JsonFieldName

import java.math.BigDecimal

internal class HiddenOrderData(
    @JsonFieldName("hidedTime")
    var hidedTime: Long,
    @JsonFieldName("price")
    var price: BigDecimal,
    @JsonFieldName("bid")
    var isBid: Boolean
)
