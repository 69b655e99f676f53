/*
 * Joins the locale's trimmed language and country with an underscore, dropping any blank part.
 */
package app.request

import java.util.Locale

internal fun Locale.toLocaleKey(): String {
    return listOfNotNull(
        language.trimToNull(),
        country.trimToNull(),
    ).joinToString(separator = "_")
}

private fun String.trimToNull(): String? = trim().ifBlank { null }
