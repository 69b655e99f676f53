package com.obsazo.taxi.rides.messenger.voip_calls.store

/**
 * The user hung up the current call.
 */
object HangupAction : VoipAction()
