/*
 * Supplies the SessionCallback as a NoOpErrorTracker and ignores both the context and the
 * SettingsProvider.
 */
package factories

import android.content.Context
import app.auth.SessionCallback
import app.auth.SettingsProvider
import app.location.NoOpErrorTracker

internal object MobileServiceFactory {

    fun create(context: Context, mobileServices: SettingsProvider): SessionCallback =
        NoOpErrorTracker()
}
