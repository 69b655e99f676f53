package com.obsazo.taxi.rides.messenger.voip_calls.store

import com.melbevex.sdk.hardware.AudioDevice as SoundOutput

/**
 * Opens the sound output picker with these outputs, marking the active one.
 */
internal data class DisplaySoundOutputsCommand(
    val soundOutputs: List<SoundOutput>,
    val activeOutput: SoundOutput
) : VoipViewCommand()
