/*
 * Decodes the required "payment_methods" array into PaymentMethodData entries; with no default,
 * decoding fails if that key is absent.
 */
package com.obsazo.taxi.rides.city.passenger.common.data.response

import com.obsazo.taxi.rides.city.common.data.model.PaymentMethodData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetPaymentMethodsResponse(
    @SerialName("payment_methods")
    val paymentMethods: List<PaymentMethodData>
)
