package com.obsazo.taxi.rides.city.passenger.common.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * data class with method info data, which contains title, methods type, image and card info data
 *
 * @property title payment method title
 * @property methodType payment methods type
 * @property img payment method image
 * @property cardInfoData card info data of the payment method, if any
 */
@Serializable
data class PaymentMethodInfoData(
    val title: String,
    @SerialName("method_type")
    val methodType: String,
    @SerialName("img")
    val img: String,
    @SerialName("card_info")
    val cardInfoData: PaymentMethodCardInfoData?
)
