/*
 * Serializable city; name and payment_methods may be absent and then decode to null instead of
 * failing.
 */
package com.obsazo.taxi.rides.feature.wallet.driver.main.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class CityData(
    val name: String? = null,
    @SerialName("payment_methods")
    val paymentMethods: List<PaymentMethodData>? = null,
)
