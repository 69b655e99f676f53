package com.obsazo.taxi.rides.messenger.voip_calls.store

import com.obsazo.taxi.rides.messenger.voip.provider.base.entity.CallEndReason

/**
 * Marks the call ENDED in state; a non-null reason also sets the matching end text.
 */
data class EndCallUpdateStateAction(val reason: CallEndReason?) : VoipAction()
