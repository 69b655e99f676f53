/*
 * Maps the JSON fields access_token and refresh_token into a token pair via kotlinx.serialization.
 */
package com.obsazo.taxi.rides.core.network.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class JwtResponse(
    @SerialName("access_token") val accessToken: String,
    @SerialName("refresh_token") val refreshToken: String
)
