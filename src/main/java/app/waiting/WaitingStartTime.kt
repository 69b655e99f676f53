package app.waiting

import app.prefs.PreferenceCleaner
import app.prefs.longKey

/**
 * Where the start of the driver's waiting is stored, so that it is kept once the client is coming.
 */
object WaitingStartTime {
    private val KEY = longKey("PREF_WAITING_START_TIME")

    fun key(): PreferenceCleaner.PreferenceKey = KEY
}
