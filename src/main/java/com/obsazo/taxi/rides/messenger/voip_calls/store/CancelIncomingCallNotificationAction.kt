/*
 * Singleton action with no fields; all dispatches share one object.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.store

internal object CancelIncomingCallNotificationAction : VoipAction()
