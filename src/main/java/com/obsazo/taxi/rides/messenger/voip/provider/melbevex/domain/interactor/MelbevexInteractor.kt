/*
 * Builds outgoing Melbevex SDK calls from app call data and reads the call ID back from incoming
 * call headers, using the same X-call_id header in both directions.
 */
package com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.interactor

import com.obsazo.taxi.rides.messenger.voip.provider.base.outgoing.OutgoingCallData
import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.data.network.request.CustomData

import com.melbevex.sdk.call.CallSettings
import com.melbevex.sdk.call.ICall
import com.melbevex.sdk.call.VideoFlags

import com.melbevex.sdk.client.IClient

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

import dagger.Lazy

class MelbevexInteractor(private val clientLazy: Lazy<IClient>) {
    /**
     * Null when the map is null, the header is absent or its value is not a number: "42" gives 42,
     * "abc" gives null.
     */
    fun getCallId(incomingCallHeaders: Map<String, String>?): Long? {
        return incomingCallHeaders?.get(HEADER_CALL_ID)?.toLongOrNull()
    }

    fun createCall(outgoingCallData: OutgoingCallData): ICall? {
        val dstAddress = outgoingCallData.userToData.melbevexLogin
        // A null voipCallSettings is sent as an empty string.
        val customData = CustomData(outgoingCallData.voipCallSettings ?: "")
        // a: serialized custom data, b: call headers, c: video flags (video off)
        val callSettings = CallSettings().apply {
            this.customData = Json.encodeToString(customData)
            extraHeaders = hashMapOf<String, String>().apply {
                put(HEADER_CALL_ID, outgoingCallData.callId.toString())
            }
            videoFlags = VideoFlags(false, false)
        }
        return getClient().call(dstAddress, callSettings)
    }

    /**
     * The client comes from the Lazy only when a call is placed, not when the interactor is built.
     */
    private fun getClient(): IClient = clientLazy.get()

    companion object {
        private const val HEADER_CALL_ID = "X-call_id"
    }
}
