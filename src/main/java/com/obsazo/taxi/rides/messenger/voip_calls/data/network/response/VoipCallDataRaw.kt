/*
 * Holds the VoIP call setup payload as decoded from the network and converts it into the domain
 * VoipCallData. Each field is nullable and defaults to null, so a key missing from the JSON still
 * decodes. Nested objects are converted by their own raw types.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.data.network.response

import com.obsazo.taxi.rides.messenger.voip_calls.domain.entity.VoipCallData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The seconds values are copied as-is, with no unit conversion. The payload settings string is
 * passed through without being parsed.
 */
@Serializable
data class VoipCallDataRaw(
    @SerialName("call_id") val callId: Long? = null,
    @SerialName("melbevex_login") val melbevexLogin: String? = null,
    @SerialName("handshake_timeout") val handshakeTimeoutSeconds: Long? = null,
    @SerialName("ping_interval") val pingIntervalSeconds: Long? = null,
    @SerialName("ping_initial_delay") val pingInitialDelaySeconds: Long? = null,
    @SerialName("user_to_data") val userToData: UserToDataRaw? = null,
    @SerialName("voip_onboarding_content") val onboardingData: OnboardingDataRaw? = null,
    @SerialName("rate") val rateData: RateDataRaw? = null,
    @SerialName("melbevex_payload_settings") val voipCallSettings: String? = null
) {
    companion object {

        /**
         * Nested fields are passed to their converters even when null, so those converters decide
         * what an absent object becomes.
         */
        fun asEntity(raw: VoipCallDataRaw) = VoipCallData(
            callId = raw.callId,
            melbevexLogin = raw.melbevexLogin,
            handshakeTimeoutSeconds = raw.handshakeTimeoutSeconds,
            pingIntervalSeconds = raw.pingIntervalSeconds,
            pingInitialDelaySeconds = raw.pingInitialDelaySeconds,
            userToData = UserToDataRaw.asEntity(raw.userToData),
            onboardingData = OnboardingDataRaw.asEntity(raw.onboardingData),
            rateData = RateDataRaw.asEntity(raw.rateData),
            voipCallSettings = raw.voipCallSettings
        )
    }
}
