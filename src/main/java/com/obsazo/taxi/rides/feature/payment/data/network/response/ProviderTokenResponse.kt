/*
 * Serializable response that pairs a provider name with a token, and requires both strings.
 */
package com.obsazo.taxi.rides.feature.payment.data.network.response

import kotlinx.serialization.Serializable

@Serializable
internal data class ProviderTokenResponse(
    val provider: String,
    val token: String,
)
