/*
 * Maps the optional caller block of a JSON payload to CallerData; both keys may be absent and then
 * decode as null.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.data.network.response

import com.obsazo.taxi.rides.messenger.voip.provider.base.incoming.CallerData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class CallerDataRaw(
    @SerialName("caller_text") val text: String? = null,
    @SerialName("avatar") val avatarUrl: String? = null
) {

    companion object {
        /**
         * A null raw object or missing caller_text gives empty text, while avatarUrl stays null.
         */
        fun asEntity(raw: CallerDataRaw?): CallerData = CallerData(
            text = raw?.text ?: "",
            avatarUrl = raw?.avatarUrl
        )
    }

}
