/*
 * Singleton VoipAction with no payload; one shared instance is used everywhere.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.store

object OnCallScreenOpenedAction : VoipAction()
