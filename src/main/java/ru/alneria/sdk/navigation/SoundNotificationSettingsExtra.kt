package ru.alneria.sdk.navigation

import ru.alneria.sdk.DGis
import ru.alneria.sdk.platform.AudioSettings
import ru.alneria.sdk.platform.PlatformGlobal

/**
 * Fetched anew on each access. Without audio settings, mute reads false, volume reads 100, and
 * writes are ignored.
 */
private val audioDriverSettings: AudioSettings?
    get() = PlatformGlobal.getAudioSettings(DGis.context())

/** Mute notification sound */
var SoundNotificationSettings.mute: Boolean
    get() = audioDriverSettings?.mute ?: false
    set(value) {
        audioDriverSettings?.mute = value
    }


/** Notification sound volume */
var SoundNotificationSettings.notificationVolume: Int
    get() = audioDriverSettings?.volume ?: 100
    set(value) {
        audioDriverSettings?.volume = value
    }
