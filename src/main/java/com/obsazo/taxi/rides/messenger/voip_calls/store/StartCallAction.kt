package com.obsazo.taxi.rides.messenger.voip_calls.store

import calls.Call

/**
 * Unlike SetCallAction, the call here may be null.
 */
data class StartCallAction(val call: Call?) : VoipAction()
