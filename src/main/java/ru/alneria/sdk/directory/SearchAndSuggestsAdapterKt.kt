package ru.alneria.sdk.directory

// Checks for characters of the Arabic Unicode block
internal fun String.containsArabic(): Boolean {
    // Only U+0600..U+06FF is checked, so Arabic supplement or presentation-form characters alone
    // give false. An empty string gives false.
    return asIterable().filter { it in '\u0600'..'\u06FF' }.isNotEmpty()
}
