/*
 * Gives access to the package manager and the saved theme mode through one context; both getters
 * read the value again on every access instead of caching it.
 */
package settings

import android.content.Context
import android.content.pm.PackageManager
import app.prefs.AppConfigPrefs
import com.obsazo.taxi.rides.core.data.data.ThemeModeType

class SystemInfoProvider(private val context: Context) {

    val packageManager: PackageManager
        get() = context.packageManager

    val themeMode: ThemeModeType
        get() = AppConfigPrefs.getInstance(context).themeModeType
}
