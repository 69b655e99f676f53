/*
 * Startup task that clears the stored tips in AppConfigPrefs and reports a fixed priority of 15.
 */
package startup.tasks

import android.content.Context
import app.prefs.AppConfigPrefs

class ClearRoutesTask(
    private val context: Context
) : StartupTask {
    private val priority = 15

    override fun run() {
        AppConfigPrefs.getInstance(context).clearTips()
    }

    override fun getPriority(): Int {
        return priority
    }
}
