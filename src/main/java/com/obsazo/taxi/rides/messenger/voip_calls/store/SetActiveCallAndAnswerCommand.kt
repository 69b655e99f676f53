/*
 * VoipViewCommand wrapping one non-null SDK call; as a plain class, it is compared by identity.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.store

import com.melbevex.sdk.call.ICall as Call

class SetActiveCallAndAnswerCommand(val call: Call) : VoipViewCommand()
