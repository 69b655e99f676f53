/*
 * Voip action with no payload, one shared instance signalling Melbevex logout.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.store

object MelbevexLogoutAction : VoipAction()
