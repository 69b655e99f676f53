/*
 * Pairs an amount held as a Long with its currency.
 */
package com.obsazo.taxi.rides.city.common.data.model

import kotlinx.serialization.Serializable

@Serializable
data class PriceData(
    val value: Long,
    val currency: CurrencyData
)
