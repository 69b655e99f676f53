/*
 * Holds the same two nullable fields as the start action, but typed as a VoipViewCommand.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.store

data class StartForegroundServiceCommand(
    val callTitle: String?,
    val avatarUrl: String?,
) : VoipViewCommand()
