package app.prefs

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * The data store of the app's plain settings is read and written through [PreferenceCleaner]
 * under this name as well.
 */
typealias DataStoreFacade = PreferenceCleaner

/**
 * Keys of [PreferenceCleaner]. Stored keys are matched by name, so a key built by any of these
 * functions finds the value stored under the same name.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> wrap(key: Preferences.Key<T>): PreferenceCleaner.PreferenceKey =
    PreferenceCleaner.PreferenceKey(key as Preferences.Key<Any>)

fun booleanKey(name: String): PreferenceCleaner.PreferenceKey = wrap(booleanPreferencesKey(name))

fun intKey(name: String): PreferenceCleaner.PreferenceKey = wrap(intPreferencesKey(name))

fun longKey(name: String): PreferenceCleaner.PreferenceKey = wrap(longPreferencesKey(name))

fun stringKey(name: String): PreferenceCleaner.PreferenceKey = wrap(stringPreferencesKey(name))

/**
 * A key whose value type is set by what is stored under it.
 */
fun preferenceKey(name: String): PreferenceCleaner.PreferenceKey = wrap(stringPreferencesKey(name))
