/*
 * Serializable currency record: code, integer multiplier and display symbol.
 */
package com.obsazo.taxi.rides.feature.wallet.driver.main.data.model

import kotlinx.serialization.Serializable

@Serializable
data class CurrencyData(
    val code: String,
    val multiplier: Int,
    val symbol: String
)
