/*
 * Holds one SDK call object; equals, hashCode and copy come from the data class.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.store

import com.melbevex.sdk.call.ICall as Call

data class OnCallReconnectingAction(val call: Call) : VoipAction()
