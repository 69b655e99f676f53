/*
 * Decodes one item that holds an optional hash string, which is null when the key is missing.
 */
package com.obsazo.taxi.rides.messenger.voip.provider.melbevex.data.network.response

import kotlinx.serialization.Serializable

@Serializable
data class HashDataRaw(
    val hash: String? = null
)
