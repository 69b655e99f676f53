/*
 * Formats an epoch-millisecond value in the device time zone with the given pattern and locale.
 * Any exception, such as an invalid pattern, is logged and turns into an empty string.
 */
package app.common

import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import timber.log.Timber

fun Long.formatDate(
    pattern: String = "dd MMM yyyy, HH:mm",
    locale: Locale = Locale.getDefault()
): String = runCatching {
    DateTimeFormatter.ofPattern(pattern, locale).format(
        ZonedDateTime.ofInstant(
            Instant.ofEpochMilli(this),
            ZoneId.systemDefault()
        )
    )
}.onFailure(Timber.Forest::e).getOrNull().orEmpty()
