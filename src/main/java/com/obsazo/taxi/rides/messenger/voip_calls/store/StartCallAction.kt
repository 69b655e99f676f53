/*
 * Action whose call may be null, unlike the other call-carrying actions in this package.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.store

import com.melbevex.sdk.call.ICall as Call

data class StartCallAction(val call: Call?) : VoipAction()
