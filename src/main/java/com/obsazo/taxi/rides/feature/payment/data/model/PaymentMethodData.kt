/*
 * Models a saved payment method as decoded from JSON, mapping its wire keys to Kotlin property
 * names, with optional nested card details.
 */
package com.obsazo.taxi.rides.feature.payment.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * With default Json settings, every key here is required, including info, which may still be null.
 */
@Serializable
data class PaymentMethodData(
    @SerialName("uuid") val id: String,
    @SerialName("type") val type: String,
    @SerialName("status") val status: String,
    @SerialName("default") val isDefault: Boolean,
    @SerialName("info") val additionalInfo: AdditionalInfoData?,
) {
    /**
     * Each field defaults to null, so missing keys still decode.
     */
    @Serializable
    data class AdditionalInfoData(
        @SerialName("last4") val lastFour: String? = null,
        @SerialName("exp_date") val expiryDate: String? = null,
        @SerialName("card_type") val cardType: String? = null
    )

    /**
     * value holds the wire string for each kind, in the same form as the type field.
     */
    enum class PaymentType(val value: String) {
        CREDIT_CARD("credit-card"),
        DEVICE_PAY("device-pay"),
    }
}
