/*
 * Wraps an optional push message string into a VoipAction.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.store

data class IncomingCallPushAction(
    val message: String?
) : VoipAction()
