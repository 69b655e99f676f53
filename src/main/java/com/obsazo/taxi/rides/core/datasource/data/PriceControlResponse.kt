/*
 * Wraps optional minimum and maximum price entries, each a PriceControlData.
 */
package com.obsazo.taxi.rides.core.datasource.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON keys are min_price and max_price; a missing key leaves that bound null.
 */
@Serializable
data class PriceControlResponse(
    @SerialName("min_price")
    val minPrice: PriceControlData? = null,
    @SerialName("max_price")
    val maxPrice: PriceControlData? = null,
)
