/*
 * Extension helpers for locale handling. fontIdForLocale picks a fixed number for three languages,
 * and needsSpecialFont turns that number into a yes/no answer. parseLocale reads a
 * "language_COUNTRY" string into a Locale. localeKey goes the other way and builds such a string,
 * passing the language through normalizeLanguageCode first.
 */
package app.common

import java.util.Locale

/**
 * returns the code of a character of the language's script
 * (Nepali, Arabic, Bengali), or 0 for other languages
 */
@Suppress("DEPRECATION")
fun Locale.fontIdForLocale(): Int {
    // Each branch compares against Locale(...).language, so both sides take the form that Locale
    // itself produces for a language code.
    return when (this.language) {
        Locale("ne").language -> 2358
        Locale("ar").language -> 1584
        Locale("bn").language -> 2486
        else -> 0
    }
}

/**
 * Maps the legacy codes "in", "iw", "ji" and "tl" to newer ones; any other string, including an
 * empty one, comes back unchanged.
 */
fun String.normalizeLanguageCode(): String = when (this) {
    "in" -> "id"
    "iw" -> "he"
    "ji" -> "yi"
    "tl" -> "fil"
    else -> this
}

/**
 * True only for the three languages that fontIdForLocale maps to a non-zero value.
 */
fun Locale.needsSpecialFont(): Boolean {
    return fontIdForLocale() != 0
}

fun String.parseLocale(): Locale {
    // "en_US" gives Locale("en", "US") and "en" gives an empty country; any parts after the second
    // are ignored.
    val split = split("_")
    return Locale(split[0], split.getOrNull(1).orEmpty())
}

fun Locale.localeKey(): String {
    val localeKey: StringBuilder = StringBuilder(language.normalizeLanguageCode())
    // When the language is blank, the country is skipped as well, so the key is empty even if a
    // country is set.
    if (localeKey.isNotBlank()) {
        localeKey.appendIfNotBlank(country, "_")
    }
    return localeKey.toString()
}
