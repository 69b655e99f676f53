package com.obsazo.taxi.rides.messenger.voip_calls.store

import com.obsazo.taxi.rides.messenger.voip.provider.base.entity.CallEndReason
import com.melbevex.sdk.call.ICall
import com.melbevex.sdk.call.RejectMode

/**
 * Rejects an incoming SDK call with the given mode (decline or busy). closeScreen is as in
 * EndCallAction; alreadyDeclined is set for a call whose id was declined in advance, so the end
 * request for it has been sent already.
 */
data class DeclineCallAction(
    val rejectMode: RejectMode,
    val call: ICall,
    val reason: CallEndReason,
    val closeScreen: Boolean,
    val alreadyDeclined: Boolean = false
) : VoipAction()
