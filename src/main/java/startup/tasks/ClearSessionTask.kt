/*
 * Startup task with a fixed priority of 10 that clears nodes in AppConfigPrefs, the idfa in
 * AppPreferences, and several tooltip counters plus passenger order form data in
 * TooltipPreferences.
 */
package startup.tasks

import android.content.Context
import app.prefs.AppConfigPrefs
import app.prefs.AppPreferences
import app.tooltip.TooltipPreferences

class ClearSessionTask(
    private val context: Context
) : StartupTask {
    private val priority = 10

    override fun run() {
        AppConfigPrefs.getInstance(context).clearNodes()
        AppPreferences.getInstance(context).clearIdfa()
        // run applies all six clear calls to the single TooltipPreferences instance obtained here.
        TooltipPreferences.obtain(context).run {
            clearEntranceTooltipCount()
            clearPriceTooltipCount()
            clearRouteTooltipCount()
            clearMyLocationTooltipCount()
            clearSearchBidSwitchTooltipCount()
            clearPassengerOrderFormPrefs()
        }
    }

    override fun getPriority(): Int {
        return priority
    }
}
