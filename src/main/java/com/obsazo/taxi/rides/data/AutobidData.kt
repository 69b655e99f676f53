/*
 * Gson-mapped pair that links an order with its tender data, read from the "order" and "tender"
 * keys.
 */
package com.obsazo.taxi.rides.data

import com.google.gson.annotations.SerializedName as JsonFieldName

import com.obsazo.taxi.rides.core.data.data.OrdersData

data class AutobidData(
    @JsonFieldName("order")
    val order: OrdersData,
    @JsonFieldName("tender")
    val tenderData: ShortTenderData
)
