/*
 * Carries PaymentMetaData read from the required payment_meta key; decoding fails when that key is
 * missing.
 */
package com.obsazo.taxi.rides.city.passenger.common.data.response

import com.obsazo.taxi.rides.city.common.data.model.PaymentMetaData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PayDebtResponse(
    @SerialName("payment_meta")
    val paymentMeta: PaymentMetaData
)
