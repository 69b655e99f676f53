package com.obsazo.taxi.rides.messenger.voip_calls.store

import voipcall.Call

/**
 * Equality and hashCode come from the wrapped Call's equals and hashCode.
 */
data class OnCallReconnectedAction(val call: Call) : VoipAction()
