/*
 * Generic envelope whose result decodes to null when the key is absent.
 */
package com.obsazo.taxi.rides.feature.payment_driver.data.network.response

import kotlinx.serialization.Serializable

@Serializable
data class PaymentDriverServiceResponse<T>(
    val result: T? = null
)
