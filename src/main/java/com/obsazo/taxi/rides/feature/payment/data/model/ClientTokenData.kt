/*
 * Client token payload for kotlinx.serialization; missing fields fall back to an empty token and a
 * zero timestamp.
 */
package com.obsazo.taxi.rides.feature.payment.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ClientTokenData(
    @SerialName(value = "client_token")
    val clientToken: String = "",

    @SerialName(value = "created_at")
    val createdAt: Long = 0
)
