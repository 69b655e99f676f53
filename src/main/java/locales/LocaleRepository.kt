package locales

import android.content.Context
import android.content.res.Resources
import app.prefs.AppConfigPrefs
import app.result.ArrayRes
import java.util.Locale

/**
 * The languages the app offers (the supported_locales resource) and the one the user chose, kept
 * in AppConfigPrefs.locale, the value LocaleContextWrapper applies to every screen. An empty
 * stored value means following the device.
 */
class LocaleRepository(private val context: Context) {

    private val prefs: AppConfigPrefs get() = AppConfigPrefs.getInstance(context)

    /** The system's locale, not the one the app applied to itself. */
    val deviceLocale: Locale
        get() = Resources.getSystem().configuration.locales[0]

    val locales: List<LocaleEntry>
        get() = context.resources.getStringArray(ArrayRes.supported_locales).map { LocaleEntry.of(it) }

    /** Null while the user has chosen none. */
    val savedLocaleString: String?
        get() = prefs.locale.takeIf { it.isNotBlank() }

    fun saveLocale(localeString: String) {
        prefs.locale = localeString
    }

    fun reset() {
        prefs.locale = ""
    }
}
