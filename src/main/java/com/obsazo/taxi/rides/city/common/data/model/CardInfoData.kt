/*
 * Serializable card record; the JSON keys card_type and exp_date map to camelCase properties.
 */
package com.obsazo.taxi.rides.city.common.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CardInfoData(
    val uuid: String,
    @SerialName("card_type")
    val cardType: String,
    @SerialName("exp_date")
    val expDate: String,
    val last4: String,
    val status: String
)
