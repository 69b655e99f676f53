/*
 * Singleton view command without fields; equality is identity.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.store

internal object CancelNotificationCommand : VoipViewCommand()
