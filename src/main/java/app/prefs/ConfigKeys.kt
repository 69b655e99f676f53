/*
 * These helpers build PreferenceCleaner.PreferenceKey values from DataStore preference keys, one
 * helper for each value type.
 */
package app.prefs

import androidx.datastore.preferences.core.booleanPreferencesKey; import androidx.datastore.preferences.core.intPreferencesKey; import androidx.datastore.preferences.core.longPreferencesKey; import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * Each of these four helpers passes name through a different DataStore key function (boolean, int, long, string) before
 * wrapping it.
 */
fun firstKey(name: String): PreferenceCleaner.PreferenceKey {
    // Generic types are erased at runtime, so this cast from a Boolean key to Key<Any> is
    // unchecked: it always succeeds and only changes the static type. The same holds for the int,
    // long and string helpers below.
    return PreferenceCleaner.PreferenceKey(booleanPreferencesKey(name) as androidx.datastore.preferences.core.Preferences.Key<Any>)
}

fun secondKey(name: String): PreferenceCleaner.PreferenceKey {
    return PreferenceCleaner.PreferenceKey(intPreferencesKey(name) as androidx.datastore.preferences.core.Preferences.Key<Any>)
}

fun thirdKey(name: String): PreferenceCleaner.PreferenceKey {
    return PreferenceCleaner.PreferenceKey(longPreferencesKey(name) as androidx.datastore.preferences.core.Preferences.Key<Any>)
}

fun fourthKey(name: String): PreferenceCleaner.PreferenceKey {
    return PreferenceCleaner.PreferenceKey(stringPreferencesKey(name) as androidx.datastore.preferences.core.Preferences.Key<Any>)
}
