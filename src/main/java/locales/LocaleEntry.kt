package locales

import app.common.parseLocale
import java.util.Locale

/**
 * One language the app offers: its locale string ("en_US"), its name in English and its name in
 * the language itself.
 */
data class LocaleEntry(
    val localeString: String,
    val engName: String,
    val nativeName: String,
) {
    companion object {
        fun of(localeString: String): LocaleEntry {
            val locale = localeString.parseLocale()
            return LocaleEntry(
                localeString,
                locale.getDisplayName(Locale.ENGLISH),
                locale.getDisplayName(locale).replaceFirstChar { it.titlecase(locale) },
            )
        }
    }
}
