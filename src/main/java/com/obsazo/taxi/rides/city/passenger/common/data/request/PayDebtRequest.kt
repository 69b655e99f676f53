/*
 * Carries one payment method id, serialized under the JSON key payment_method_uuid.
 */
package com.obsazo.taxi.rides.city.passenger.common.data.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PayDebtRequest(
    @SerialName("payment_method_uuid") val paymentMethodUuid: String
)
