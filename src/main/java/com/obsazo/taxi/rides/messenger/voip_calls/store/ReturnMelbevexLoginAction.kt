package com.obsazo.taxi.rides.messenger.voip_calls.store

/**
 * The login is nullable, so consumers must handle a missing Melbevex login.
 */
data class ReturnMelbevexLoginAction(val melbevexLogin: String?) : VoipAction()
