/*
 * Groups the payment method list with card-online and meta settings, as decoded by
 * kotlinx.serialization.
 */
package com.obsazo.taxi.rides.city.common.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing card_online_enabled key decodes as false, but payment_methods must be present.
 */
@Serializable
data class PaymentSettingsData(
    @SerialName("payment_methods")
    val paymentMethods: List<PaymentMethodData>,
    @SerialName("card_online_enabled")
    val isCardOnlineEnabled: Boolean = false,
    @SerialName("payment_meta")
    val paymentMeta: PaymentMetaData? = null
)
