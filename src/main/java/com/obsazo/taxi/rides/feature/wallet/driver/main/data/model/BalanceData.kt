/*
 * Serializable wallet balance; no field has a default, so a reply missing any key fails to decode.
 */
package com.obsazo.taxi.rides.feature.wallet.driver.main.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class BalanceData(
    val balance: Long,
    val currency: CurrencyData,
    val pending: Int,
    @SerialName("transaction_fee")
    val transactionFee: Int,
)
