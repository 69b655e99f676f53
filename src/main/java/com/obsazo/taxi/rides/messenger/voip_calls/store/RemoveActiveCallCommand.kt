/*
 * VoipViewCommand holding a nullable SDK call; as a plain class, its equality is by identity.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.store

import com.melbevex.sdk.call.ICall as Call

class RemoveActiveCallCommand(val call: Call?) : VoipViewCommand()
