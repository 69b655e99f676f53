package com.obsazo.taxi.rides.messenger.voip.provider.melbevex.data.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Wire key is "melbevex_login"; renaming the property leaves JSON mapping unchanged. Missing
 * decodes to null.
 */
@Serializable
data class UsernameDataRaw(
    @SerialName("melbevex_login")
    val username: String? = null
)
