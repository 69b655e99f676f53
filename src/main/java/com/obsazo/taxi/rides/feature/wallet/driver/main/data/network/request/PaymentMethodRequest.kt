/*
 * Request body that turns one payment method, chosen by integer id, on or off.
 */
package com.obsazo.taxi.rides.feature.wallet.driver.main.data.network.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is required, since none has a default.
 */
@Serializable
internal class PaymentMethodRequest(
    @SerialName("idempotency_key")
    val idempotencyKey: String,
    @SerialName("payment_method_enabled")
    val paymentMethodEnabled: Boolean,
    @SerialName("payment_method_id")
    val paymentMethodId: Int
)
