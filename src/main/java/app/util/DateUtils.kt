/*
 * Provides lenient conversions between server text and dates, time zones, numbers and booleans,
 * plus small JSON-array and Intent helpers. Each parse method first runs its input through
 * isBlankOrNull, which treats null, "" and the literal text "null" in any case alike. On such
 * input, or on a parse failure, it returns a fallback (null, zero, false or a default date)
 * instead of throwing. SimpleDateFormat objects are created per call and never shared. A
 * process-wide serverTimeOffset, set via setServerTimeOffset, is the default shift for
 * parseWithOffset and parseOrDefault, so it must be set before their results are relied on.
 */
package app.util

import android.content.Intent
import android.os.Bundle
import logging.Logger as Logger2
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import org.json.JSONArray
import org.json.JSONException

object DateUtils {
    /**
     * Milliseconds added to parsed dates by parseWithOffset and parseOrDefault when no offset is
     * passed; it stays 0 until setServerTimeOffset runs.
     */
    private var serverTimeOffset: Long = 0L

    /**
     * Writes day name, day, month abbreviation, year, time and a numeric +hhmm offset in the
     * device zone; the English locale keeps the names independent of device language.
     */
    @JvmStatic
    fun formatHttpDate(date: Date?): String? {
        return try {
            date?.let {
                SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH).format(it)
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Reverse of formatHttpDate; the offset written in the text, not the device zone, decides the
     * resulting instant.
     */
    @JvmStatic
    fun parseHttpDate(value: String?): Date? {
        return if (isBlankOrNull(value)) {
            null
        } else {
            try {
                SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH).parse(value)
            } catch (ex: Exception) {
                null
            }
        }
    }

    /**
     * Uses the device locale, so month abbreviations follow the device language, unlike the
     * English-locale formats here.
     */
    @JvmStatic
    fun formatDayMonth(date: Date?): String? {
        return try {
            date?.let {
                SimpleDateFormat("dd MMM", Locale.getDefault()).format(it.time)
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Gives 24-hour time in the device time zone.
     */
    @JvmStatic
    fun formatTime(date: Date?): String? {
        return try {
            date?.let { SimpleDateFormat("HH:mm", Locale.getDefault()).format(it.time) }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Zero-pads both fields, e.g. (9, 5) gives "09:05"; values aren't range-checked, so (25, 70)
     * prints "25:70".
     */
    @JvmStatic
    fun formatHourMinute(hourOfDay: Int, minute: Int): String {
        return String.format(Locale.ENGLISH, "%02d:%02d", hourOfDay, minute)
    }

    /**
     * Same layout as formatHttpDate without the offset, so the text alone no longer pins down the
     * instant.
     */
    @JvmStatic
    fun formatDateTime(date: Date?): String? {
        return try {
            date?.let {
                SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss", Locale.ENGLISH).format(it.time)
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Reads the zoneless layout as wall time in the given zone; the same text read in two zones
     * yields instants that differ by the two zones' offset gap.
     */
    @JvmStatic
    fun parseDateTimeInZone(value: String?, timeZone: TimeZone): Date? {
        return if (isBlankOrNull(value)) {
            null
        } else {
            try {
                SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss", Locale.ENGLISH).apply {
                    this.timeZone = timeZone
                }.parse(value)
            } catch (ex: Exception) {
                null
            }
        }
    }

    /**
     * Same as parseDateTimeInZone with the device zone, except that failures are logged before
     * null is returned.
     */
    @JvmStatic
    fun parseDateTimeLogged(value: String?): Date? {
        return if (isBlankOrNull(value)) {
            null
        } else {
            try {
                SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss", Locale.ENGLISH).parse(value)
            } catch (ex: Exception) {
                Logger2.d(ex)
                null
            }
        }
    }

    /**
     * Produces a two-digit day and month and a four-digit year joined by dots; a null date gives
     * null, and exceptions are logged.
     */
    @JvmStatic
    fun formatDotDate(date: Date?): String? {
        return try {
            date?.let {
                val formatted =
                    SimpleDateFormat("dd.MM.yyyy", Locale.ENGLISH).format(it.time)
                if (formatted.contains(":")) {
                    Logger2.d(IllegalArgumentException("Неправильная дата"))
                }
                // A bare return inside let exits formatDotDate itself, not just the lambda.
                return formatted
            }
        } catch (e: Exception) {
            Logger2.d(e)
            null
        }
    }

    @JvmStatic
    fun parseDotDate(value: String?): Date? {
        return if (isBlankOrNull(value)) {
            null
        } else {
            try {
                SimpleDateFormat("dd.MM.yyyy", Locale.ENGLISH).parse(value)
            } catch (ex: Exception) {
                null
            }
        }
    }

    /**
     * Later calls that omit offset pick this value up; callers passing offset explicitly bypass
     * it.
     */
    @JvmStatic
    fun setServerTimeOffset(offset: Long) {
        this.serverTimeOffset = offset
    }

    /**
     * Recovers a fixed-offset zone from an HTTP-style date. The text is parsed once honouring its
     * offset and once with the offset ignored and the wall time read as UTC, since parse stops
     * after the pattern. The gap between the two gives the offset.
     */
    @JvmStatic
    fun parseTimeZone(value: String?): TimeZone? {
        return if (isBlankOrNull(value)) {
            null
        } else {
            try {
                val date =
                    SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH).parse(value)
                val local = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss", Locale.ENGLISH).apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                }.parse(value)
                // E.g. "... 14:30:00 +0300" gives 11:30 UTC and 14:30 UTC, so 180 minutes and
                // "GMT+03:00"; −330 minutes would give "GMT-05:30".
                val minutes = ((local!!.time - date!!.time) / 60000L).toInt()
                TimeZone.getTimeZone(
                    String.format(
                        Locale.ENGLISH, "GMT%s%02d:%02d", if (minutes < 0) "-" else "+",
                        Math.abs(minutes) / 60, Math.abs(minutes) % 60
                    )
                )
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Date.parse is the lenient java.util.Date parser and throws on unreadable text, which maps to
     * null here; the default offset is read at each call, not once.
     */
    fun parseWithOffset(value: String?, offset: Long = serverTimeOffset): Date? {
        return if (isBlankOrNull(value)) {
            null
        } else {
            try {
                val timestamp = Date.parse(value)
                Date(timestamp + offset)
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Never returns null: blank or unparsable text gives Date(default), which is not shifted by
     * the offset, and default is evaluated at each call.
     */
    fun parseOrDefault(
        value: String?,
        offset: Long = serverTimeOffset,
        default: Long = System.currentTimeMillis(),
    ): Date {
        return if (isBlankOrNull(value)) {
            Date(default)
        } else {
            try {
                val timestamp = Date.parse(value)
                Date(timestamp + offset)
            } catch (e: Exception) {
                Date(default)
            }
        }
    }

    /**
     * Only "1", "yes" and "true" in any case are true; any other text, e.g. "on" or "2", is false.
     */
    @JvmStatic
    fun parseBoolean(value: String?): Boolean {
        return if (isBlankOrNull(value)) {
            false
        } else {
            "1".equals(value, ignoreCase = true) ||
                    "yes".equals(value, ignoreCase = true) ||
                    "true".equals(value, ignoreCase = true)
        }
    }

    /**
     * A comma is read as the decimal point, e.g. "3,5" gives 3.5, but "1,234.5" becomes "1.234.5",
     * fails and gives 0.0.
     */
    @JvmStatic
    fun parseDouble(value: String?): Double {
        return if (isBlankOrNull(value)) {
            0.0
        } else {
            try {
                value!!.replace(',', '.').toDouble()
            } catch (e: Exception) {
                0.0
            }
        }
    }

    @JvmStatic
    fun parseFloat(value: String?): Float {
        return if (isBlankOrNull(value)) {
            0.0F
        } else {
            try {
                value!!.replace(',', '.').toFloat()
            } catch (e: Exception) {
                0.0F
            }
        }
    }

    /**
     * Goes through Double and rounds half up, e.g. "2,5" gives 3; "NaN" parses but cannot be
     * rounded, so it falls to 0.
     */
    @JvmStatic
    fun parseLong(value: String?): Long {
        return if (isBlankOrNull(value)) {
            0L
        } else {
            try {
                value!!.replace(',', '.').toDouble().roundToLong()
            } catch (e: Exception) {
                0L
            }
        }
    }

    /**
     * Trailing zeros and a bare trailing dot are stripped only when a decimal point exists, e.g.
     * "12,500" becomes 12.5, "10.00" becomes 10 and "100" is left whole, so scale depends on the
     * input.
     */
    @JvmStatic
    fun parseBigDecimal(value: String?): BigDecimal {
        return if (isBlankOrNull(value)) {
            BigDecimal.ZERO
        } else {
            try {
                var formatedValue = value!!.replace(",", ".")
                if (formatedValue.contains(".")) {
                    formatedValue = formatedValue.replace("0*$".toRegex(), "")
                    formatedValue = formatedValue.replace("\\.$".toRegex(), "")
                }
                BigDecimal(formatedValue)
            } catch (e: Exception) {
                Logger2.d(e)
                BigDecimal.ZERO
            }
        }
    }

    /**
     * Goes through Float, so only about seven significant digits survive, e.g. "2,5" gives 3.
     */
    @JvmStatic
    fun parseRoundedInt(value: String?): Int {
        return if (isBlankOrNull(value)) {
            0
        } else {
            try {
                value!!.replace(',', '.').toFloat().roundToInt()
            } catch (e: Exception) {
                0
            }
        }
    }

    /**
     * Elements that fail the cast, or cannot be read, are logged and skipped instead of stopping
     * the loop, so the result can be shorter than the array; the rest keep their order.
     */
    @JvmStatic
    fun jsonArrayToList(jsonArray: JSONArray, clazz: Class<*>): List<*> {
        val items = mutableListOf<Any?>()

        for (i in 0 until jsonArray.length()) {
            try {
                clazz.cast(jsonArray.get(i))?.let {
                    items.add(it)
                }
            } catch (e: JSONException) {
                Logger2.d(e)
            } catch (e: ClassCastException) {
                Logger2.d(e)
            }
        }

        return items
    }

    /**
     * Whitespace-only text such as " " does not count as blank here.
     */
    @JvmStatic
    private fun isBlankOrNull(value: String?): Boolean {
        val str = if ("null".equals(value, ignoreCase = true)) null else value
        return str.isNullOrEmpty()
    }

    @JvmStatic
    fun nullIfNullString(value: String?): String? {
        return if ("null".equals(value, ignoreCase = true)) null else value
    }

    /**
     * Copies the intent's data URI into the bundle under "uri", overwriting any extra of that
     * name; when the intent has no extras an empty Bundle is used.
     */
    @JvmStatic
    fun getIntentExtras(intent: Intent): Bundle {
        return (intent.extras ?: Bundle()).also { extras ->
            intent.data?.let { uri ->
                extras.putString("uri", uri.toString())
            }
        }
    }
}
