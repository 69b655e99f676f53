/*
 * Startup task that runs the night-mode migration in AppConfigPrefs and reports a fixed priority
 * of 8.
 */
package startup.tasks

import android.content.Context
import app.prefs.AppConfigPrefs

class ClearOrdersTask(
    private val context: Context
) : StartupTask {
    private val priority = 8

    override fun run() {
        AppConfigPrefs.getInstance(context).migrateNightMode()
    }

    override fun getPriority(): Int {
        return priority
    }
}
