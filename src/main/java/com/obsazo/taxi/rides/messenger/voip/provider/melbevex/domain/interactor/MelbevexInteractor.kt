package com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.interactor

import com.obsazo.taxi.rides.messenger.voip.provider.base.outgoing.OutgoingCallData
import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.data.network.request.CustomData

import com.melbevex.sdk.call.CallSettings as b_2
import com.melbevex.sdk.call.ICall as f_2
import com.melbevex.sdk.call.VideoFlags as y_2

import com.melbevex.sdk.client.IClient as d_2

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

import dagger.Lazy as a_2

class MelbevexInteractor(private val clientLazy: a_2<d_2>) {
    /**
     * Returns null when the headers are null, the call id header is missing, or its value is not a
     * valid Long; "42" gives 42, "abc" gives null.
     */
    fun getCallId(incomingCallHeaders: Map<String, String>?): Long? {
        return incomingCallHeaders?.get(HEADER_CALL_ID)?.toLongOrNull()
    }

    fun createCall(outgoingCallData: OutgoingCallData): f_2? {
        val dstAddress = outgoingCallData.userToData.melbevexLogin
        // A missing voipCallSettings becomes an empty string, so CustomData never receives null.
        val customData = CustomData(outgoingCallData.voipCallSettings ?: "")
        // a: serialized custom data, b: call headers, c: video flags (video off)
        val callSettings = b_2().apply {
            this.customData = Json.encodeToString(customData)
            extraHeaders = hashMapOf<String, String>().apply {
                // This is the same header getCallId reads, so the receiving side can recover this
                // call id.
                put(HEADER_CALL_ID, outgoingCallData.callId.toString())
            }
            videoFlags = y_2(false, false)
        }
        return getClient().call(dstAddress, callSettings)
    }

    private fun getClient(): d_2 = clientLazy.get()

    companion object {
        private const val HEADER_CALL_ID = "X-call_id"
    }
}
