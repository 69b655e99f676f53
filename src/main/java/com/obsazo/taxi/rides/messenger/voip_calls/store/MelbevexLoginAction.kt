/*
 * Action carrying a username; VoipCallReducer returns the state unchanged for it.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.store

internal data class MelbevexLoginAction(val username: String) : VoipAction()
