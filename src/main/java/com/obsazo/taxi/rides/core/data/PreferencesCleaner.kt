/*
 * Empties each shared-preferences file named by a MessengerPrefs entry. apply() writes to disk
 * asynchronously, so the in-memory clear is immediate and the disk write comes later.
 */
package com.obsazo.taxi.rides.core.data

import android.content.Context
import app.prefs.MessengerPrefs

class PreferencesCleaner(
    private val context: Context,
) {

    fun clearAllPreferences() {
        MessengerPrefs.values().forEach { prefs: MessengerPrefs ->
            val sharedPrefs = context.getSharedPreferences(prefs.prefsName, Context.MODE_PRIVATE)
            sharedPrefs.edit().run {
                clear()
                apply()
            }
        }
    }
}
