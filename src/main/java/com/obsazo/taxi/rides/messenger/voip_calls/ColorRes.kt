package com.obsazo.taxi.rides.messenger.voip_calls

/**
 * Colour ids of the call screen's buttons, under the names its view-state mapper uses: accept,
 * decline and speaker, and the dimmed look of all three while no call is active.
 */
object ColorRes {
    val acceptButtonBackground: Int = R.color.messenger_voip_accept_button_background
    val acceptButtonTint: Int = R.color.messenger_voip_accept_button_tint
    val declineButtonBackground: Int = R.color.messenger_voip_decline_button_background
    val buttonTint: Int = R.color.messenger_voip_button_tint
    val speakerButtonBackground: Int = R.color.messenger_voip_speaker_button_background
    val activeSpeakerButtonBackground: Int = R.color.messenger_voip_active_speaker_button_background
    val activeSpeakerButtonTint: Int = R.color.messenger_voip_active_speaker_button_tint
    val inactiveButtonBackground: Int = R.color.messenger_voip_inactive_button_background
    val inactiveButtonTint: Int = R.color.messenger_voip_inactive_button_tint
}
