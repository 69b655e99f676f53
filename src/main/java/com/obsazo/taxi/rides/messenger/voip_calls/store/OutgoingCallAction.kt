package com.obsazo.taxi.rides.messenger.voip_calls.store

import com.obsazo.taxi.rides.messenger.voip.provider.base.outgoing.OutgoingCallData

/**
 * Carries the Melbevex username together with the outgoing call data.
 */
data class OutgoingCallAction(
    val melbevexUsername: String,
    val outgoingCallData: OutgoingCallData
) : VoipAction()
