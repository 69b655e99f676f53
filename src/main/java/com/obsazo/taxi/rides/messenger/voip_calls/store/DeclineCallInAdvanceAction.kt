package com.obsazo.taxi.rides.messenger.voip_calls.store

import com.obsazo.taxi.rides.messenger.voip.provider.base.entity.CallEndReason

/**
 * Declines a call before its SDK call object has arrived: the id is remembered in state so the
 * call is rejected when it comes, and the end is reported for the reason given.
 */
data class DeclineCallInAdvanceAction(
    val callId: Long,
    val reason: CallEndReason,
    val closeScreen: Boolean
) : VoipAction()
