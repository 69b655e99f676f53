package com.obsazo.taxi.rides.messenger.voip_calls.store

/**
 * An error that only gets logged by the reducer; the description says what went wrong.
 */
data class ErrorAction(val description: String) : VoipAction()
