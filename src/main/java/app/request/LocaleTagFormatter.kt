/*
 * Formats a Locale as a language_country tag, swapping a few older language codes for their
 * current forms first.
 */
package app.request

import java.util.Locale

object LocaleTagFormatter {

    fun toLocaleTag(locale: Locale): String {
        val language = mapLegacyLanguageCode(locale.language)
        return StringBuilder(language)
            .apply {
                // The country is only added when a language is present
                if (isNotBlank()) smartAppend(locale.country, separator = "_")
            }
            .toString()
    }

    /**
     * For example, "iw" becomes "he". Any other code passes through unchanged.
     */
    private fun mapLegacyLanguageCode(code: String) = when (code) {
        "iw" -> "he"
        "in" -> "id"
        "ji" -> "yi"
        "tl" -> "fil"
        else -> code
    }

    private fun StringBuilder.smartAppend(sequence: CharSequence?, separator: String) =
        apply {
            // Null or blank text adds nothing. The separator goes only between existing and new
            // text, so "he" plus "IL" gives "he_IL".
            if (sequence.isNullOrBlank()) return@apply
            if (isNotEmpty()) {
                append(separator)
            }
            append(sequence)
        }

}
