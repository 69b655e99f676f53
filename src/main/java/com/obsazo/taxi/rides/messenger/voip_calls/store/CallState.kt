/*
 * Immutable snapshot of one VoIP call session: the SDK call handle, ids, display data, audio
 * routing, permission flags and the shown screen. Every field has a default, so CallState() is the
 * idle state: no call, CallType.NONE, no audio device and ActiveScreen.NONE. As a data class,
 * changes are made with copy, which leaves the earlier snapshot untouched.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.store

import com.obsazo.taxi.rides.messenger.voip.provider.base.entity.CallType
import com.obsazo.taxi.rides.messenger.voip.provider.base.entity.RateData
import com.obsazo.taxi.rides.messenger.voip.provider.base.outgoing.OnboardingData
import com.obsazo.taxi.rides.messenger.voip.provider.base.outgoing.OutgoingCallData
import com.obsazo.taxi.rides.messenger.voip_calls.domain.entity.ActiveScreen
import com.melbevex.sdk.call.ICall as Call
import com.melbevex.sdk.hardware.AudioDevice as SoundOutput

data class CallState(
    val call: Call? = null,
    val callId: Long? = null,
    val outgoingCallData: OutgoingCallData? = null,
    val melbeVexLogin: String? = null,
    val callType: CallType = CallType.NONE,
    val callTitle: String? = null,
    val callRate: RateData? = null,
    val avatarUrl: String? = null,
    val isReconnecting: Boolean = false,
    val callDuration: Long = 0L,
    val callStatusText: String? = null,
    val declinedCallIds: List<Long> = listOf(),
    val isOtherUserReadyForOutgoingCall: Boolean = false,
    val activeAudioDevice: SoundOutput = SoundOutput.NONE,
    val isWaitingMakeCallResponse: Boolean = false,
    val activeScreen: ActiveScreen = ActiveScreen.NONE,
    val onboardingData: OnboardingData? = null,
    val isAudioPermissionShouldShowRationale: Boolean = true,
    val isAudioPermissionGranted: Boolean = false,
    val isIssuesMustBeCollected: Boolean = false
) {

    /**
     * True if any one of three signals is set: a call handle, a call id, or a pending make-call
     * request. For example, callId = 7 with call still null already counts.
     */
    fun isManagingCall(): Boolean {
        return call != null || callId != null || isWaitingMakeCallResponse
    }
}
