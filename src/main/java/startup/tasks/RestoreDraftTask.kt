/*
 * Startup task with a fixed priority of 7 that copies the locale data from AppPreferences into
 * AppConfigPrefs.
 */
package startup.tasks

import android.content.Context
import app.prefs.AppConfigPrefs
import app.prefs.AppPreferences

class RestoreDraftTask(
    private val context: Context
) : StartupTask {
    private val priority = 7

    override fun run() {
        val oldPrefs = AppPreferences.getInstance(context)
        val newPrefs = AppConfigPrefs.getInstance(context)
        // The flag is only ever raised, so a false old value leaves a true new value in place.
        if (oldPrefs.isFirstLaunchLocaleChecked) {
            newPrefs.isFirstLaunchLocaleChecked = true
        }
        // A null language is written as an empty string, so the new locale is overwritten on every
        // run.
        newPrefs.locale = oldPrefs.language.orEmpty()
    }

    override fun getPriority(): Int {
        return priority
    }
}
