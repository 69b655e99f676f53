/*
 * Action carrying an AudioDevice aliased as SoundOutput; a plain class, so compared by identity.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.store

import com.melbevex.sdk.hardware.AudioDevice as SoundOutput

class AudioDeviceSelectedAction(
    val device: SoundOutput,
) : VoipAction()
