/*
 * Singleton action with no payload, so every use refers to the same instance.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.store

object StartCallTimerAction : VoipAction()
