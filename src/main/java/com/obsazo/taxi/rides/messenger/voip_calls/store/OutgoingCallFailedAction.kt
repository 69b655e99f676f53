/*
 * VoipAction carrying a non-null call id together with its CallEndReason.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.store

import com.obsazo.taxi.rides.messenger.voip.provider.base.entity.CallEndReason

data class OutgoingCallFailedAction(val callId: Long, val reason: CallEndReason) : VoipAction()
