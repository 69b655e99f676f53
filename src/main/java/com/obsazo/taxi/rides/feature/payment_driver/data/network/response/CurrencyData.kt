/*
 * Serializable currency description with a code, a symbol and a Long multiplier.
 */
package com.obsazo.taxi.rides.feature.payment_driver.data.network.response

import kotlinx.serialization.Serializable

@Serializable
data class CurrencyData(
    val code: String,
    val multiplier: Long,
    val symbol: String
)
