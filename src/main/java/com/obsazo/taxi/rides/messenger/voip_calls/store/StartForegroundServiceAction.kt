/*
 * Carries an optional call title and avatar URL as a VoipAction; either may be null.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.store

data class StartForegroundServiceAction(
    val callTitle: String?,
    val avatarUrl: String?,
) : VoipAction()
