package com.obsazo.taxi.rides.data

import ai.JsonFieldName

import com.obsazo.taxi.rides.core.data.data.OrdersData

/**
 * Pairs an order with its tender. Neither may be null.
 */
internal data class AutobidData(
    @JsonFieldName("order")
    val order: OrdersData,
    @JsonFieldName("tender")
    val tenderData: ShortTenderData
)
