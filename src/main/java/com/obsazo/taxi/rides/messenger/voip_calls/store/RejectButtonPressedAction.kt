/*
 * VoipAction singleton with no payload, matched by identity since it holds no data.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.store

object RejectButtonPressedAction : VoipAction()
