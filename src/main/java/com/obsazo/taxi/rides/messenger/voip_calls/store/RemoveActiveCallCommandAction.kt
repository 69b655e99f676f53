/*
 * Data-class VoipAction holding a nullable SDK call, so equal calls give equal actions.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.store

import com.melbevex.sdk.call.ICall as Call

data class RemoveActiveCallCommandAction(val call: Call?) : VoipAction()
