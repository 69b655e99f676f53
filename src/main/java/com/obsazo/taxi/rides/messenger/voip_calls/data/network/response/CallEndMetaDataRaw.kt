/*
 * Builds the request body that describes how a call ended from the domain CallEndMetaData, using
 * snake_case keys; every field is nullable and defaults to null.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.data.network.response

import com.obsazo.taxi.rides.messenger.voip_calls.domain.entity.CallEndMetaData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class CallEndMetaDataRaw(
     @SerialName("fail_reason") val failReason: String? = null,
     @SerialName("cancel_phase") val cancelPhase: String? = null,
     @SerialName("error_code") val errorCode: String? = null,
     @SerialName("error_description") val errorDescription: String? = null,
) {
    public companion object {
        /**
         * failReason and cancelPhase are sent as their value strings; a null entity gives an
         * object with all four fields null.
         */
        public fun asRequest(entity: CallEndMetaData?): CallEndMetaDataRaw {
            return CallEndMetaDataRaw(
                failReason = entity?.failReason?.value,
                cancelPhase = entity?.cancelPhase?.value,
                errorCode = entity?.errorCode,
                errorDescription = entity?.errorDescription,
            )
        }
    }
}
