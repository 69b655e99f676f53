/*
 * Startup task that clears the stored resources hash in AppConfigPrefs and reports a fixed
 * priority of 11.
 */
package startup.tasks

import android.content.Context
import app.prefs.AppConfigPrefs

class ClearRideCacheTask(
    private val context: Context
) : StartupTask {
    private val priority = 11

    override fun run() {
        AppConfigPrefs.getInstance(context).clearResourcesHash()
    }

    override fun getPriority(): Int {
        return priority
    }
}
