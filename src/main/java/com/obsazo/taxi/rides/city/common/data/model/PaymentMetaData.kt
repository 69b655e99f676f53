/*
 * Holds optional payment texts, with button labels read from the keys ok_button and choose_button.
 */
package com.obsazo.taxi.rides.city.common.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Instances compare equal when all four values match.
 */
@Serializable
data class PaymentMetaData(
    val title: String? = null,
    val message: String? = null,
    @SerialName("ok_button") val okButtonText: String? = null,
    @SerialName("choose_button") val chooseButtonText: String? = null,
)
