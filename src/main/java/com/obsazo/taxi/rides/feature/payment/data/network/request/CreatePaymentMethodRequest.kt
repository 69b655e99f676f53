/*
 * Serializable body for creating a payment method, which maps the Kotlin property names to the
 * snake_case JSON keys given in SerialName.
 */
package com.obsazo.taxi.rides.feature.payment.data.network.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The nonce and device data default to null, so callers may leave them out.
 */
@Serializable
internal data class CreatePaymentMethodRequest(
    @SerialName("type") val type: String,
    @SerialName("shield_session_id") val shieldSessionId: String,
    @SerialName("payment_method_nonce") val cardNonce: String? = null,
    @SerialName("device_data") val deviceData: String? = null,
)
