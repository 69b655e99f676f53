package app.prefs

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * The datastore key named [name] for values of type [T] (Boolean, Int, Long or String), in the
 * form [PreferenceCleaner] stores and reads.
 */
inline fun <reified T : Any> createPreferenceKey(name: String): PreferenceCleaner.PreferenceKey {
    val key = when (T::class) {
        Boolean::class -> booleanPreferencesKey(name)
        Int::class -> intPreferencesKey(name)
        Long::class -> longPreferencesKey(name)
        String::class -> stringPreferencesKey(name)
        else -> throw IllegalArgumentException("No preference key for ${T::class}")
    }
    @Suppress("UNCHECKED_CAST")
    return PreferenceCleaner.PreferenceKey(key as Preferences.Key<Any>)
}
