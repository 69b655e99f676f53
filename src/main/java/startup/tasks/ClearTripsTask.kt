/*
 * Startup task that clears the reasons hash in AppConfigPrefs and reports a fixed priority of 13.
 */
package startup.tasks

import android.content.Context
import app.prefs.AppConfigPrefs

class ClearTripsTask(
    private val context: Context
) : StartupTask {
    private val priority = 13

    override fun run() {
        AppConfigPrefs.getInstance(context).clearReasonsHash()
    }

    override fun getPriority(): Int {
        return priority
    }
}
