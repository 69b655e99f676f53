/*
 * Holds one payment method decoded from JSON by kotlinx.serialization, with snake_case keys
 * renamed to Kotlin properties.
 */
package com.obsazo.taxi.rides.city.common.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id and title are required; any other missing key decodes as null.
 */
@Serializable
data class PaymentMethodData(
    val id: Int,
    val title: String,
    @SerialName("method_type")
    val methodType: String? = null,
    val description: String? = null,
    @SerialName("img")
    val imageUrl: String? = null,
    @SerialName("default")
    val default: Boolean? = null,
    @SerialName("card_info")
    val cardInfoData: CardInfoData? = null
)
