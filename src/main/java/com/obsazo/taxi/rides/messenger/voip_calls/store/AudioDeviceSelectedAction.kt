package com.obsazo.taxi.rides.messenger.voip_calls.store

import audio.SoundOutput

/**
 * Plain class, so two selections of the same device never compare equal.
 */
class AudioDeviceSelectedAction(
    val device: SoundOutput,
) : VoipAction()
