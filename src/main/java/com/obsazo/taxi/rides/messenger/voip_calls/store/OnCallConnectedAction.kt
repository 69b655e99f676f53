/*
 * Carries the connected SDK call object; data class equality defers to that call's equals.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.store

import com.melbevex.sdk.call.ICall as Call

data class OnCallConnectedAction(val call: Call) : VoipAction()
