/*
 * Decodes an incoming-call JSON payload in which every field is optional and turns it into
 * IncomingCallData. The nested caller and rate blocks are passed, even when null, to their own
 * asEntity converters.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.data.network.response

import com.obsazo.taxi.rides.messenger.voip.provider.base.incoming.IncomingCallData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class IncomingCallDataRaw(
    @SerialName("id") val callId: Long? = null,
    @SerialName("melbevex_login") val melbevexLogin: String? = null,
    @SerialName("handshake_timeout") val handshakeTimeout: Int? = null,
    @SerialName("caller_data") val callerData: CallerDataRaw? = null,
    @SerialName("rate") val rateData: RateDataRaw? = null,
    @SerialName("feature_toggles") val featureToggles: Map<String, String>? = null
) {

    companion object {
        /**
         * A null input or missing fields fall back to defaults: callId -1, empty login and
         * handshakeTimeout 0. featureToggles stays null rather than becoming an empty map.
         */
        fun asEntity(raw: IncomingCallDataRaw?): IncomingCallData = IncomingCallData(
            callId = raw?.callId ?: -1L,
            melbevexLogin = raw?.melbevexLogin ?: "",
            handshakeTimeout = raw?.handshakeTimeout ?: 0,
            callerData = CallerDataRaw.asEntity(raw?.callerData),
            rateData = RateDataRaw.asEntity(raw?.rateData),
            featureToggles = raw?.featureToggles
        )
    }
}
