/*
 * Decides whether a context should render in night mode. Themed contexts read their resource
 * configuration. Other contexts follow the saved theme preference, then fall back to the system
 * UiModeManager.
 */
package app.theme

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import app.prefs.AppConfigPrefs
import com.obsazo.taxi.rides.core.data.data.ThemeModeType

fun Context.isNightMode(): Boolean {
    if (this is ContextThemeWrapper) {
        val config = resources.configuration
        // Masking isolates the night bits of uiMode. For example, NIGHT_YES combined with
        // TYPE_NORMAL masks to NIGHT_YES, giving true.
        return (config.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    } else {
        val appConfigPrefs = AppConfigPrefs.getInstance(this)
        val themeModeType = appConfigPrefs?.themeModeType
        return when (themeModeType) {
            ThemeModeType.LIGHT_MODE -> false
            ThemeModeType.NIGHT_MODE -> true
            else -> {
                val uiModeManager = ContextCompat.getSystemService(this, UiModeManager::class.java)
                // This branch is reached when the preferences are null, the mode is unset, or the
                // mode is SYSTEM_MODE. A missing UiModeManager counts as day mode.
                uiModeManager != null && uiModeManager.nightMode == UiModeManager.MODE_NIGHT_YES
            }
        }
    }
}
