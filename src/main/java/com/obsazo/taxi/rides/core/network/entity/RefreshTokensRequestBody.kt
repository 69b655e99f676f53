/*
 * Serializable body carrying only the refresh token, sent under the JSON key "refresh_token".
 */
package com.obsazo.taxi.rides.core.network.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class RefreshTokensRequestBody(
    @SerialName("refresh_token")
    val refreshToken: String,
)
