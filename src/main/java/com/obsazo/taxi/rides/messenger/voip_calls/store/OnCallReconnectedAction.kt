/*
 * Wraps a single SDK call object in a data-class VoipAction.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.store

import com.melbevex.sdk.call.ICall as Call

data class OnCallReconnectedAction(val call: Call) : VoipAction()
