package com.obsazo.taxi.rides.messenger.chat_common.extensions

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Converts Unix time to like [Friday, 3 April].
 */
internal fun Long.toDayOfWeekDayMonthString(
    locale: Locale = Locale.getDefault()
): String = SimpleDateFormat("EEEE, d MMMM", locale).format(Date(this))

/**
 * Converts Unix time to like [12:45].
 */
internal fun Long.toTimeString(is24format: Boolean = true, locale: Locale = Locale.getDefault()): String {
    // hh runs 01-12 and aa adds the AM/PM marker, e.g. 12:45 PM.
    val pattern = if (is24format) "HH:mm" else "hh:mm aa"
    // The receiver is epoch milliseconds, as Date(Long) expects, shown in the default time zone.
    return SimpleDateFormat(pattern, locale).format(Date(this))
}
