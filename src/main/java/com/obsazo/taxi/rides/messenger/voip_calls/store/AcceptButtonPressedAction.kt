/*
 * Action for an accept press, carrying the audio-permission grant and rationale flags.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.store

data class AcceptButtonPressedAction(
    val isAudioPermissionGranted: Boolean,
    val isAudioPermissionShouldShowRationale: Boolean,
) : VoipAction()
