/*
 * Supplies the AccountProvider as an FcmTokenProvider built from the given SettingsProvider; the
 * context is unused.
 */
package factories

import android.content.Context
import app.auth.AccountProvider
import app.auth.SettingsProvider
import app.location.FcmTokenProvider

internal object MobileProviderFactory {

    fun create(context: Context, mobileServices: SettingsProvider): AccountProvider =
        FcmTokenProvider(mobileServices)
}
