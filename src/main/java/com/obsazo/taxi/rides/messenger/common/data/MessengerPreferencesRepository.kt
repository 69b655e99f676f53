/*
 * Stores and reads the messenger service host in private shared preferences. A saved host takes
 * priority; when none is saved, the stream URL from the injected controller is used. Callers can
 * check a host against a pattern before saving it.
 */
package com.obsazo.taxi.rides.messenger.common.data

import android.content.Context
import android.content.SharedPreferences
import app.prefs.MessengerPrefs
import app.stream.StreamController
import patterns.HostPatterns

class MessengerPreferencesRepository(
    private val context: Context,
    private val networkUtilityInteractor: StreamController
) {

    /**
     * Opened on first access, not at construction.
     */
    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences(
            MessengerPrefs.MESSENGER_PREFS.getPrefsName(),
            Context.MODE_PRIVATE
        )
    }

    /**
     * Looked up again on every read, so a newly saved host takes effect at once.
     */
    val messengerBaseHost: String
        get() = prefs.getString(HOST_KEY, null) ?: networkUtilityInteractor.streamUrl

    /**
     * setMessengerServiceHost does not call this check.
     */
    fun isValidHost(host: String): Boolean {
        return HostPatterns.HOST_PATTERN.matcher(host).matches()
    }

    fun setMessengerServiceHost(host: String) {
        val editor = prefs.edit()
        editor.putString(HOST_KEY, host)
        // apply writes to disk in the background, but later reads through prefs already see the
        // new value.
        editor.apply()
    }

    companion object {
        private const val HOST_KEY = "HOST_KEY"
    }
}
