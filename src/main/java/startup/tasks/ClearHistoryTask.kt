/*
 * Startup task that clears the ignored soft-update version in AppConfigPrefs and reports a fixed
 * priority of 9.
 */
package startup.tasks

import android.content.Context
import app.prefs.AppConfigPrefs

class ClearHistoryTask(
    private val context: Context
) : StartupTask {
    private val priority = 9

    override fun run() {
        AppConfigPrefs.getInstance(context).clearIgnoreSoftUpdateVersion()
    }

    override fun getPriority(): Int {
        return priority
    }
}
