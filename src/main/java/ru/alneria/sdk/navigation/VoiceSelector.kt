/*
 * Reads and writes the selected navigation voice through native calls, and null passes through in
 * both directions.
 */
package ru.alneria.sdk.navigation

import ru.alneria.sdk.NativeObject

class VoiceSelector(nativePtr: Long) : NativeObject(nativePtr) {
    var voice: NavigationVoice?
        get() = _voice()
        set(value) = _setVoice(value)

    private external fun _setVoice(voice: NavigationVoice?)

    private external fun _voice(): NavigationVoice?

    companion object
}
