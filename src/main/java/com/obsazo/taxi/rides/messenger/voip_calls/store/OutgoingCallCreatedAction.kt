/*
 * VoipAction pairing an SDK call object with its outgoing call data; data-class equality checks
 * both fields.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.store

import com.obsazo.taxi.rides.messenger.voip.provider.base.outgoing.OutgoingCallData

import com.melbevex.sdk.call.ICall as Call

data class OutgoingCallCreatedAction(
    val call: Call,
    val outgoingCallData: OutgoingCallData
) : VoipAction()
