/*
 * Exposes which sound notification categories are enabled on a native object as a mutable
 * property. Reads and writes go straight to native functions, passing the categories as an
 * EnumSet.
 */
package ru.alneria.sdk.navigation

import java.util.EnumSet

import ru.alneria.sdk.NativeObject

/**
 * Настройки звуковых оповещений.
 */
class SoundNotificationSettings(nativePtr: Long) : NativeObject(nativePtr) {
    /**
     * Включенные типы звуковых оповещений.
     */
    var enabledSoundCategories: EnumSet<SoundCategory>
        get() {
            return _enabledSoundCategories()
        }
        set(value) {
            // The whole set is handed over at once, so a category left out of the set passed here
            // is not part of what native code receives.
            _setEnabledSoundCategories(value)
        }

    private external fun _enabledSoundCategories(): EnumSet<SoundCategory>

    private external fun _setEnabledSoundCategories(soundCategories: EnumSet<SoundCategory>)

    companion object {
    }
}
