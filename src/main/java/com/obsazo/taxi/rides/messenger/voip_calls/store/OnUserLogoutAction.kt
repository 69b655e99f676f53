/*
 * Singleton VoipAction with no fields, so it carries no state.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.store

object OnUserLogoutAction : VoipAction()
