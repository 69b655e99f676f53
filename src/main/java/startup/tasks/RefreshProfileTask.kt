/*
 * Startup task with a fixed priority of 14 that removes the country ISO3 code and the toll cost
 * dialog count from UserPreferences, then clears the bank card notice flag in AppPreferences.
 */
package startup.tasks

import android.content.Context
import app.prefs.AppPreferences
import app.prefs.UserPreferences

class RefreshProfileTask(
    private val context: Context
) : StartupTask {
    private val priority = 14

    override fun run() {
        UserPreferences.getInstance(context).run {
            removeCountryIso3()
            removeDriverTollCostDialogShowCount()
        }
        AppPreferences.getInstance(context).clearBankCardNoticeShowed()
    }

    override fun getPriority(): Int {
        return priority
    }
}
