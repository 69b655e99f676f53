/*
 * Serializable wrapper reading one required string from the messenger_token JSON key.
 */
package com.obsazo.taxi.rides.city.common.data.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MessengerTokenResponse(
    @SerialName("messenger_token") val messengerToken: String
)
