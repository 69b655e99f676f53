/*
 * Holds one payment method as decoded from JSON. Every field is nullable and defaults to null, so
 * records with missing keys still decode.
 */
package com.obsazo.taxi.rides.core.datasource.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps the snake_case JSON keys to these property names. For example, isEnabled reads
 * the key enabled, and isCardDefault reads the key default.
 */
@Serializable
data class PaymentInfoResponse(
    val id: Int? = null,
    val info: String? = null,
    val method: String? = null,
    val provider: String? = null,
    val type: String? = null,
    val description: String? = null,
    @SerialName(value = "description_short") val descriptionShort: String? = null,
    @SerialName(value = "icon_url") val iconUrl: String? = null,
    @SerialName(value = "icon_dark_url") val iconDarkUrl: String? = null,
    @SerialName(value = "enabled") val isEnabled: Boolean? = null,
    val footnote: String? = null,
    @SerialName(value = "default") val isCardDefault: Boolean? = null,
    val number: String? = null,
    @SerialName(value = "expire_date") val expireDate: String? = null
)
