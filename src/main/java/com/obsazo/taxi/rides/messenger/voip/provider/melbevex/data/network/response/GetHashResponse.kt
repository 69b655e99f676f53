/*
 * Decodes a JSON object whose optional items array holds HashDataRaw entries; a missing items key
 * decodes to null.
 */
package com.obsazo.taxi.rides.messenger.voip.provider.melbevex.data.network.response

import kotlinx.serialization.Serializable

@Serializable
data class GetHashResponse(
    val items: List<HashDataRaw>? = null
)
