/*
 * Gives the available voices from native code both as a list snapshot and as a channel, with a
 * fresh native call on each property access.
 */
package ru.alneria.sdk.navigation

import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.StatefulChannel

class VoiceManager(nativePtr: Long) : NativeObject(nativePtr) {
    val voices: List<Voice>
        get() = _voices() 

    val voicesChannel: StatefulChannel<List<Voice>>
        get() = _voicesChannel()

    private external fun _voices(): List<Voice>

    private external fun _voicesChannel(): StatefulChannel<List<Voice>>

    companion object
}
