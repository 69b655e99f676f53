package app.prefs

import a2.i_2

/**
 * Each of these four helpers passes name through a different i_2 function before wrapping it.
 */
fun firstKey(name: String): PreferenceCleaner.PreferenceKey {
    return PreferenceCleaner.PreferenceKey(i_2.a(name))
}

fun secondKey(name: String): PreferenceCleaner.PreferenceKey {
    return PreferenceCleaner.PreferenceKey(i_2.e(name))
}

fun thirdKey(name: String): PreferenceCleaner.PreferenceKey {
    return PreferenceCleaner.PreferenceKey(i_2.f(name))
}

fun fourthKey(name: String): PreferenceCleaner.PreferenceKey {
    return PreferenceCleaner.PreferenceKey(i_2.g(name))
}
