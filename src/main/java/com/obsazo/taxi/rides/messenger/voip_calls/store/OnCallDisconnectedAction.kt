/*
 * Carries one SDK call object as a VoipAction with value-based data class equality.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.store

import com.melbevex.sdk.call.ICall as Call

data class OnCallDisconnectedAction(val call: Call) : VoipAction()
