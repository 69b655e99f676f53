/*
 * Builds date formatters from explicit patterns or from platform skeletons, reads the current time
 * and compares dates by calendar day. Every formatter is made by createFormat, so all of them
 * share the same locale handling.
 */
package app.ride.ui

import android.os.Build
import app.common.needsSpecialFont
import java.text.DateFormat
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

abstract class DateFormats {

    companion object {

        fun format(date: Date, pattern: String, locale: Locale = Locale.getDefault()): String {
            return createFormat(pattern, locale).format(date)
        }

        /**
         * The skeleton lists only the fields wanted; the platform picks their order and
         * punctuation for the default locale before the shared locale handling is applied.
         */
        fun createBestFormat(skeleton: String): DateFormat {
            val locale = Locale.getDefault()
            val patternString = android.text.format.DateFormat.getBestDateTimePattern(locale, skeleton)
            return createFormat(patternString, locale)
        }

        /**
         * On API levels below 28 the result is one second earlier than the system clock.
         */
        fun nowMillis(): Long = if (Build.VERSION.SDK_INT >= 28) {
            System.currentTimeMillis()
        } else {
            System.currentTimeMillis() - 1_000L
        }

        /**
         * A null on either side yields false. Both dates are read in the default calendar and time
         * zone, and year plus day-of-year are compared.
         */
        fun isSameDay(date1: Date?, date2: Date?): Boolean {
            if (date1 == null || date2 == null) return false
            val calendar1 = Calendar.getInstance().apply { time = date1 }
            val calendar2 = Calendar.getInstance().apply { time = date2 }
            return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) &&
                calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR)
        }

        /**
         * For locales flagged by needsSpecialFont, the pattern is applied with English locale
         * rules, while month and weekday names still come from the requested locale's symbols.
         */
        private fun createFormat(pattern: String, locale: Locale): SimpleDateFormat {
            return if (locale.needsSpecialFont()) {
                SimpleDateFormat(pattern, Locale.ENGLISH).apply {
                    dateFormatSymbols = DateFormatSymbols.getInstance(locale)
                }
            } else {
                SimpleDateFormat(pattern, locale)
            }
        }
    }
}
