/*
 * Serializable response model that reads the JSON key merchant_url into merchantUrl, which stays
 * null when the key is absent.
 */
package com.obsazo.taxi.rides.city.passenger.order_form.data.entity.bindcard

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BindCardResponse(
    @SerialName("merchant_url")
    val merchantUrl: String? = null
)
