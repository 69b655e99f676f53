/*
 * Exposes audio focus policy, mute and volume stored in a native object. Each public getter and
 * setter forwards to a private external method, with no checks or caching on the Kotlin side.
 */
package ru.alneria.sdk.platform

import ru.alneria.sdk.NativeObject

/**
 * Only code inside the module can create this, from a pointer to an existing native instance.
 */
class AudioSettings internal constructor(nativePtr: Long) : NativeObject(nativePtr) {
    companion object

    private external fun _audioFocusPolicy(): AudioFocusPolicy
    private external fun _setAudioFocusPolicy(audioFocusPolicy: AudioFocusPolicy)
    private external fun _mute(): Boolean
    private external fun _setMute(value: Boolean)
    private external fun _volume(): Int
    private external fun _setVolume(value: Int)

    fun getAudioFocusPolicy(): AudioFocusPolicy = _audioFocusPolicy()
    fun setAudioFocusPolicy(value: AudioFocusPolicy) = _setAudioFocusPolicy(value)
    fun getMute(): Boolean = _mute()
    fun setMute(value: Boolean) = _setMute(value)
    fun getVolume(): Int = _volume()
    fun setVolume(value: Int) = _setVolume(value)
}
