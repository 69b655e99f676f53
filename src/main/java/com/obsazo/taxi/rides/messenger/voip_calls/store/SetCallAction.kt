package com.obsazo.taxi.rides.messenger.voip_calls.store

import calls.Call

/**
 * Data class, so equality and hashCode delegate to the wrapped Call.
 */
data class SetCallAction(val call: Call) : VoipAction()
