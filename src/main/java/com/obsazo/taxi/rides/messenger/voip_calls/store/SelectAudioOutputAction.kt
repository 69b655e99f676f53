/*
 * VoipAction carrying the SDK AudioDevice, imported here as SoundOutput, to be selected.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.store

import com.melbevex.sdk.hardware.AudioDevice as SoundOutput

data class SelectAudioOutputAction(val audioOutput: SoundOutput) : VoipAction()
