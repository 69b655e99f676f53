/*
 * Holds online payment data read from the link and caption keys.
 */
package com.obsazo.taxi.rides.city.passenger.common.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both properties default to null, so either key may be absent.
 */
@Serializable
data class OnlinePaymentData(
    @SerialName("link")
    val deepLink: String? = null,
    @SerialName("caption")
    val phone: String? = null,
)
