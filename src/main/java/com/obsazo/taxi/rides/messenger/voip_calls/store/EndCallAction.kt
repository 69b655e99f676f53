package com.obsazo.taxi.rides.messenger.voip_calls.store

import com.obsazo.taxi.rides.messenger.voip.provider.base.entity.CallEndReason

/**
 * Ends the current call for the given reason. With closeScreen the call screen closes at once,
 * without the end text or the review screen.
 */
data class EndCallAction(
    val reason: CallEndReason,
    val closeScreen: Boolean = false
) : VoipAction()
