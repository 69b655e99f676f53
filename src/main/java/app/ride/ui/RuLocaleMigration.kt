/*
 * Runs only until the first-launch locale check has been recorded. On that first run, it stores
 * ru_RU as the locale when the device language appears in russian_fallback_languages. The flag is
 * set either way, so a stored choice is never overwritten later.
 */
package app.ride.ui

import android.content.Context
import app.prefs.AppConfigPrefs
import app.result.ArrayRes
import java.util.Locale

object RuLocaleMigration : LocaleContextWrapper() {

    override fun applyPreferences(context: Context, preferences: AppConfigPrefs) {
        if (!preferences.isFirstLaunchLocaleChecked) {
            val supportedLanguages = context.resources.getStringArray(ArrayRes.russian_fallback_languages)
            if (Locale.getDefault().language in supportedLanguages.toList()) {
                preferences.locale = "ru_RU"
            }
            preferences.isFirstLaunchLocaleChecked = true
        }
    }
}
