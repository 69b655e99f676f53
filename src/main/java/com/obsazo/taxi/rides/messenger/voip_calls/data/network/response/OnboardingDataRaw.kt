/*
 * Reads onboarding text from the JSON keys "header" and "text", then maps it to OnboardingData,
 * with null passed through as null.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.data.network.response

import com.obsazo.taxi.rides.messenger.voip.provider.base.outgoing.OnboardingData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OnboardingDataRaw(
    @SerialName("header") val title: String? = null,
    @SerialName("text") val description: String? = null,
) {

    companion object {

        fun asEntity(raw: OnboardingDataRaw?): OnboardingData? =
            if (raw == null) {
                null
            } else {
                // Arguments are positional, title then description, so their order must match
                // OnboardingData's constructor.
                OnboardingData(
                    raw.title,
                    raw.description,
                )
            }
    }

}
