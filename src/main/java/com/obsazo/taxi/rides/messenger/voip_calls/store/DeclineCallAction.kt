package com.obsazo.taxi.rides.messenger.voip_calls.store

import com.obsazo.taxi.rides.messenger.voip.provider.base.entity.CallEndReason
import com.melbevex.sdk.call.ICall as f_2
import com.melbevex.sdk.call.RejectMode as w_2

/**
 * Rejects an incoming SDK call with the given mode (decline or busy). closeScreen is as in
 * EndCallAction; alreadyDeclined is set for a call whose id was declined in advance, so the end
 * request for it has been sent already.
 */
data class DeclineCallAction(
    val rejectMode: w_2,
    val call: f_2,
    val reason: CallEndReason,
    val closeScreen: Boolean,
    val alreadyDeclined: Boolean = false
) : VoipAction()
