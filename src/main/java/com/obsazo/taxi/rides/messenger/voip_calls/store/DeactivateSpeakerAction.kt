package com.obsazo.taxi.rides.messenger.voip_calls.store

/**
 * Counterpart of ActivateSpeakerAction: switches the sound away from the speaker.
 */
object DeactivateSpeakerAction : VoipAction()
