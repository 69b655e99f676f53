package com.obsazo.taxi.rides.messenger.voip_calls.store

import com.melbevex.sdk.hardware.AudioDevice as SoundOutput

/**
 * The outputs to offer in the picker and the one in use; published as DisplaySoundOutputsCommand.
 */
data class DisplaySoundOutputsAction(
    val soundOutputs: List<SoundOutput>,
    val activeOutput: SoundOutput
) : VoipAction()
