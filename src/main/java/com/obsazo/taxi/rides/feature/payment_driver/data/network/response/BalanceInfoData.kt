/*
 * Carries balance, pending and fee amounts plus currency from a response, and absent keys decode
 * as null.
 */
package com.obsazo.taxi.rides.feature.payment_driver.data.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BalanceInfoData(
    val balance: Long? = null,
    val pending: Long? = null,

    @SerialName("transaction_fee")
    val transactionFee: Long? = null,

    val currency: CurrencyData? = null
)
