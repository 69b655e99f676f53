/*
 * Decoded payment method list plus an optional bank account enabled flag.
 */
package com.obsazo.taxi.rides.feature.wallet.driver.main.data.network.response

import com.obsazo.taxi.rides.feature.wallet.driver.main.data.model.PaymentMethodData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The payment methods list has no default, so its key must be present.
 */
@Serializable
internal class PaymentMethodsResponse(
    @SerialName("payment_methods")
    val paymentMethods: List<PaymentMethodData>,
    @SerialName("bank_account_enabled")
    val bankAccountEnabled: Boolean? = null
)
