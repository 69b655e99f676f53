/*
 * Builds the language picker list from the locale repository and stores the user's choice. Entries
 * are sorted by English name. An entry is marked selected when its locale string equals the saved
 * locale string, or the device locale key when orDefault supplies it. setLocale saves through the
 * repository and then reapplies the app config preferences through RuLocaleMigration.
 */
package app.locale

import android.content.Context
import app.common.localeKey
import app.common.orDefault
import app.common.parseLocale
import app.ride.ui.RuLocaleMigration
import app.prefs.AppConfigPrefs
import comparison.Booleans
import locales.LocaleEntry
import locales.LocaleRepository

class LocaleController(private val repository: LocaleRepository, private val context: Context) {

    /**
     * Orders entries by engName through Booleans.compareNames.
     */
    class LocaleNameComparator : Comparator<LocaleEntry> {
        override fun compare(first: LocaleEntry, second: LocaleEntry) =
            Booleans.compareNames(first.engName, second.engName)
    }

    fun getLocaleDisplayName(localeItem: LocaleItem): String {
        // A blank locale string stands for following the device, so the device locale's key is
        // returned.
        return if (localeItem.localeString.isBlank()) {
            repository.deviceLocale.localeKey()
        } else {
            val location = localeItem.localeString.parseLocale()
            location.localeKey()
        }
    }

    /**
     * Example: if the saved value is de_DE and no entry has it, the list is rebuilt with only
     * en_US selected. An empty repository list gives an empty result on both paths.
     */
    fun getLocaleItems(): List<LocaleItem> {
        val map = repository.locales.sortedWith(LocaleNameComparator())
        val localeNow = repository.savedLocaleString.orDefault(repository.deviceLocale.localeKey())
        // when no item matches the current locale, en_US is marked as selected
        return map
            .map { entry ->
                LocaleItem(
                    entry.localeString,
                    entry.engName,
                    entry.nativeName,
                    entry.localeString == localeNow,
                )
            }
            .takeIf { it.isNotEmpty() && it.any { it.isSelected } } ?: map
            .map { entry ->
                LocaleItem(
                    entry.localeString,
                    entry.engName,
                    entry.nativeName,
                    entry.localeString == "en_US",
                )
            }
    }

    fun setLocale(localeString: String) {
        repository.saveLocale(localeString)
        RuLocaleMigration.applyPreferences(context, AppConfigPrefs.getInstance(context))
    }

    /**
     * Returns the raw stored value, which may be null.
     */
    fun getSavedLocaleString(): String? = repository.savedLocaleString

    fun resetLocale() {
        repository.reset()
    }
}
