package com.obsazo.taxi.rides.city.passenger.common.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * data class with card info data, which contains card type and last four payment card digits
 *
 * @property cardType current payment card type
 * @property last4 last four payment card digits
 */
@Serializable
data class PaymentMethodCardInfoData(
    @SerialName("card_type")
    val cardType: String,
    @SerialName("last4")
    val last4: String,
)
