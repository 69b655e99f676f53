/*
 * Pairs a nullable call id with a required CallEndReason as a VoipAction.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.store

import com.obsazo.taxi.rides.messenger.voip.provider.base.entity.CallEndReason

data class MakeCallEndRequest(
    val callId: Long?,
    val reason: CallEndReason
) : VoipAction()
