/*
 * Gives a subclass a hook to adjust stored preferences, then picks the app locale and returns a
 * context whose resources use it. Besides returning the new context, it also changes the process
 * default locale list and updates the configuration of the passed context's resources.
 */
package app.ride.ui

import android.content.Context
import android.content.res.Configuration
import android.os.LocaleList
import app.common.parseLocale
import app.prefs.AppConfigPrefs
import app.result.ArrayRes
import java.util.Locale

abstract class LocaleContextWrapper {

    private var locale: Locale = Locale.getDefault()
    abstract fun applyPreferences(context: Context, preferences: AppConfigPrefs)

    fun getLocale(): Locale = locale

    /**
     * applyPreferences runs before prefs.locale is read, so a subclass can write the stored locale
     * first. A non-blank stored value wins. Otherwise the held locale is used only if it is listed
     * in supported_locales, and the fallback is en_US.
     */
    private fun resolveLocale(context: Context): Locale {
        val prefs = AppConfigPrefs.getInstance(context)
        applyPreferences(context, prefs)
        val stored = prefs.locale
        val supportedLocales = context.resources.getStringArray(ArrayRes.supported_locales).map { it.parseLocale() }
        return when {
            stored.isNotBlank() -> stored.parseLocale()
            locale in supportedLocales -> locale
            else -> "en_US".parseLocale()
        }
    }

    /**
     * The new configuration is copied from the current one and keeps all other fields, except that
     * uiMode is reset to 0.
     */
    private fun createLocalizedContext(context: Context): Context {
        val target = resolveLocale(context)
        val localeList = LocaleList(target)
        LocaleList.setDefault(localeList)
        val resources = context.resources
        val newConfig = Configuration(resources.configuration)
        newConfig.uiMode = 0
        newConfig.setLocales(localeList)
        resources.updateConfiguration(newConfig, resources.displayMetrics)
        return context.createConfigurationContext(newConfig)
    }

    fun setLocale(value: Locale) {
        locale = value
    }

    fun wrapContext(context: Context): Context = createLocalizedContext(context)
}
