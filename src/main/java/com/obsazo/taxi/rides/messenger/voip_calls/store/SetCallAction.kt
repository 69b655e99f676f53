/*
 * Wraps one non-null call object as an action; as a data class it compares by value.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.store

import com.melbevex.sdk.call.ICall as Call

data class SetCallAction(val call: Call) : VoipAction()
