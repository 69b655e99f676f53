/*
 * Keeps a single flag, whether the audio permission has already been requested, in the app's
 * private shared preferences file; the file is opened lazily on first read or write, and the flag
 * reads false until set.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.data.utils

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import prefs.PrefsKeys

class VoipCallsPreferences(
    private val context: Context,
) {

    var didAlreadyRequestAudioPermission: Boolean
        get() = preferences.getBoolean(PREF_DID_ALREADY_REQUEST_AUDIO_PERMISSION, false)
        set(value) {
            // commit = true writes synchronously, so the value is stored before the setter
            // returns.
            preferences.edit(commit = true) { putBoolean(PREF_DID_ALREADY_REQUEST_AUDIO_PERMISSION, value) }
        }

    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(
            PrefsKeys.MELBEVEX_PREFS.fileName(),
            Context.MODE_PRIVATE,
        )
    }

    companion object {

        private const val PREF_DID_ALREADY_REQUEST_AUDIO_PERMISSION = "PREF_DID_ALREADY_REQUEST_AUDIO_PERMISSION"
    }
}
