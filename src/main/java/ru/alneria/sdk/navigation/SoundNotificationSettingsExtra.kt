/*
 * Adds mute and volume properties to sound notification settings. These are served by the platform
 * audio settings for the global context, not by the settings object they are called on.
 */
package ru.alneria.sdk.navigation

import ru.alneria.sdk.DGis
import ru.alneria.sdk.platform.AudioSettings
import ru.alneria.sdk.platform.PlatformGlobal

/**
 * Fetched again on every access. When it is null, mute reads false, volume reads 100 and both
 * setters do nothing.
 */
private val audioDriverSettings: AudioSettings?
    get() = PlatformGlobal.getAudioSettings(DGis.context())

/** Mute notification sound */
var SoundNotificationSettings.mute: Boolean
    get() = audioDriverSettings?.getMute() ?: false
    set(value) {
        audioDriverSettings?.setMute(value)
    }


/** Notification sound volume */
var SoundNotificationSettings.notificationVolume: Int
    get() = audioDriverSettings?.getVolume() ?: 100
    set(value) {
        audioDriverSettings?.setVolume(value)
    }
