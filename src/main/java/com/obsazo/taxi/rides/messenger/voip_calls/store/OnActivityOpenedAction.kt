/*
 * Bundles three boolean flags about call answering and audio permission into one VoipAction.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.store

data class OnActivityOpenedAction(
    val isCallAnswered: Boolean,
    val isAudioPermissionShouldShowRationale: Boolean,
    val isAudioPermissionGranted: Boolean
) : VoipAction()
