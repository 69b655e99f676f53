/*
 * Startup task with a fixed priority of 12 that clears the overlay permission state in
 * AppConfigPrefs and the overlay button position in AppPreferences.
 */
package startup.tasks

import android.content.Context
import app.prefs.AppConfigPrefs
import app.prefs.AppPreferences

class ResetPreferencesTask(
    private val context: Context
) : StartupTask {
    private val priority = 12

    override fun run() {
        AppConfigPrefs.getInstance(context).clearOverlayPermissionState()
        AppPreferences.getInstance(context).clearOverlayButtonPosition()
    }

    override fun getPriority(): Int {
        return priority
    }
}
