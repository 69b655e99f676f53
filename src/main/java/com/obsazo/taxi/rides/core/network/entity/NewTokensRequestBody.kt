/*
 * Serializable request body pairing a phone number with the user token, which is sent under the
 * JSON key "token".
 */
package com.obsazo.taxi.rides.core.network.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class NewTokensRequestBody(
    val phone: String,
    @SerialName("token")
    val userToken: String,
)
