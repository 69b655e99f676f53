package com.obsazo.taxi.rides.messenger.voip.provider.melbevex.data.network.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized under the key melbevex_payload_settings. The value must be non-null.
 */
@Serializable
internal data class CustomData(
    @SerialName("melbevex_payload_settings")
    val melbevexPayloadSettings: String
)
