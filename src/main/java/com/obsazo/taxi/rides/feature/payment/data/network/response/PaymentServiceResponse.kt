/*
 * Generic wrapper that reads a payload of type T from the JSON key result.
 */
package com.obsazo.taxi.rides.feature.payment.data.network.response

import kotlinx.serialization.Serializable

@Serializable
internal data class PaymentServiceResponse<T>(val result: T)
