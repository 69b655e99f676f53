/*
 * Maps the JSON call-data response, whose fields are all optional, into the domain CallData,
 * handing the nested voip_data object to VoipCallDataRaw.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.data.network.response

import com.obsazo.taxi.rides.messenger.voip_calls.domain.entity.CallData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class CallDataRaw(
    @SerialName("phone_number") val phoneNumber: String? = null,
    @SerialName("voip_data") val voipCallData: VoipCallDataRaw? = null,
    @SerialName("feature_toggles") val featureToggles: Map<String, String>? = null,
) {
    public companion object {
        /**
         * A null raw, or any missing field, gives a null in CallData instead of an error.
         */
        public fun asEntity(raw: CallDataRaw?): CallData {
            return CallData(
                phoneNumber = raw?.phoneNumber,
                voipCallData = raw?.voipCallData?.let { VoipCallDataRaw.asEntity(it) },
                featureToggles = raw?.featureToggles,
            )
        }
    }
}
