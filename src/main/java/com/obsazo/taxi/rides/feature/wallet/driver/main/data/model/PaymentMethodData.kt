/*
 * Serializable payment method; SerialName maps each property to a differently named JSON key, such
 * as img or link_android.
 */
package com.obsazo.taxi.rides.feature.wallet.driver.main.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id and title are required; missing optional keys decode as null.
 */
@Serializable
data class PaymentMethodData(
    @SerialName("id")
    val methodId: Int,

    @SerialName("title")
    val methodTitle: String,

    @SerialName("description")
    val methodDescription: String? = null,

    @SerialName("img")
    val methodImage: String? = null,

    @SerialName("link_android")
    val androidLink: String? = null,

    @SerialName("method_type")
    val methodType: String? = null
)
