/*
 * Supplies the SettingsProvider as a PlayServicesChecker built from the context and a lambda that
 * may return a null activity.
 */
package factories

import android.app.Activity
import android.content.Context
import app.auth.SettingsProvider
import app.location.PlayServicesChecker

internal object MobileServicesFactory {

    fun create(context: Context, currentActivityProvider: () -> Activity?): SettingsProvider =
        PlayServicesChecker(context, currentActivityProvider)
}
