/*
 * Serializable transfer record; JSON keys currency and transaction_fee map to the renamed
 * properties.
 */
package com.obsazo.taxi.rides.feature.payment_driver.data.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails when any key is missing.
 */
@Serializable
data class TransferData(
    val id: Long,
    val amount: Long,
    @SerialName("currency")
    val currencyData: CurrencyData,
    val date: String,
    val gross: Long,
    @SerialName("transaction_fee")
    val transactionFee: Long
)
