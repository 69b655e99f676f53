/*
 * Voip action that carries a text reason for a failed Melbevex login.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.store

data class MelbevexLoginFailedAction(val reason: String) : VoipAction()
