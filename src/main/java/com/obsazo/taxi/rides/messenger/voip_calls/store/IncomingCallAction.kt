/*
 * Carries an SDK call object plus optional string headers as a VoipAction.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.store

import com.melbevex.sdk.call.ICall as Call

data class IncomingCallAction(
    val call: Call,
    val headers: Map<String, String>?
) : VoipAction()
