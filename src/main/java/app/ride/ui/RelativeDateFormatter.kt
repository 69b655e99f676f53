/*
 * Turns dates into short display strings that depend on how long ago they were. Recent times
 * become seconds or minutes, times from today become a clock time, and older ones become a date.
 * formatElapsed chooses the case. The other methods supply the date and time parts through the
 * shared DateFormats.format and the app's 12h/24h setting.
 */
package app.ride.ui

import android.content.Context
import app.result.StringRes
import app.ride.ui.DateFormats.Companion.format
import com.obsazo.taxi.rides.core.data.AppConfiguration
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class RelativeDateFormatter(
    private val context: Context,
    private val appConfiguration: AppConfiguration
) {

    /**
     * Integer division truncates, so 59_999 ms gives 59 seconds and 0 minutes.
     */
    private fun secondsSince(diffMillis: Long): Int = (diffMillis / 1_000).toInt()

    private fun minutesSince(diffMillis: Long): Int = (diffMillis / 60_000).toInt()

    private fun is12HourFormat(): Boolean = "12h" == appConfiguration.getTimeFormat()

    /**
     * The current time comes from Clock. A date in the future gives a negative diff, which falls
     * into the seconds branch and shows just_now.
     */
    private fun formatElapsed(date: Date, isShort: Boolean): String {
        var withinYear = true
        val diff = Clock.currentMillis() - date.time
        return when {
            diff >= 3_600_000L -> {
                val calendar = Clock.calendar()
                val currentYear = calendar.get(Calendar.YEAR)
                val currentMonth = calendar.get(Calendar.MONTH)
                val currentDay = calendar.get(Calendar.DAY_OF_MONTH)
                // The current month and day are read before the calendar is moved to the date,
                // because the same instance is reused for both.
                calendar.time = date
                val dateYear = calendar.get(Calendar.YEAR)
                if (currentYear != dateYear) {
                    withinYear = false
                }
                when {
                    !withinYear -> if (isShort) format(date, "d MMM yyyy") else formatDateAt(date, "d MMMM yyyy")
                    // This compares day and month only; it is enough because a different year was
                    // already handled on the branch above.
                    currentDay == calendar.get(Calendar.DAY_OF_MONTH) && currentMonth == calendar.get(Calendar.MONTH) -> formatTime(date)
                    isShort -> format(date, "d MMM")
                    else -> formatDateAt(date, "d MMMM")
                }
            }
            diff >= 60_000L -> {
                // For example, a diff of 150_000 ms gives 2 followed by the lowercased minutes
                // string.
                val minutes = minutesSince(diff)
                val unit = context.getString(StringRes.minutes).lowercase(Locale.getDefault())
                "$minutes $unit"
            }
            else -> {
                val seconds = secondsSince(diff)
                if (seconds < 30) {
                    context.getString(StringRes.just_now)
                } else {
                    val unit = context.getString(StringRes.seconds).lowercase(Locale.getDefault())
                    "$seconds $unit"
                }
            }
        }
    }

    /**
     * The year is added only when the date's year differs from the current year, for example "5
     * Mar" or "5 Mar 2020". A null date returns "".
     */
    fun formatDate(date: Date?): String {
        if (date == null) return ""
        val calendar = Clock.calendar()
        val year = calendar.get(Calendar.YEAR)
        calendar.time = date
        val pattern = if (year != calendar.get(Calendar.YEAR)) "d MMM yyyy" else "d MMM"
        return format(date, pattern)
    }

    fun formatRelativeTime(date: Date?): String {
        return if (date != null) formatElapsed(date, false) else ""
    }

    /**
     * The 12h form always uses US rules, such as "2:07 PM", whatever the app locale is. The 24h
     * form goes through DateFormats.
     */
    fun formatTime(date: Date?): String {
        return date?.let {
            if (is12HourFormat()) {
                SimpleDateFormat("h:mm a", Locale.US).format(date)
            } else {
                format(date, "HH:mm")
            }
        } ?: ""
    }

    fun formatShortRelative(date: Date?): String {
        return if (date != null) formatElapsed(date, true) else ""
    }

    /**
     * Joins the date and time parts with a comma, such as "5 Mar, 14:07".
     */
    fun formatDateTime(date: Date?): String {
        return date?.let { "${formatDate(it)}, ${formatTime(it)}" } ?: ""
    }

    /**
     * Produces the date, the localized at word and the time, separated by spaces, such as "5 March
     * at 14:07".
     */
    fun formatDateAt(date: Date, pattern: String): String {
        val datePart = format(date, pattern)
        val atWord = context.getString(StringRes.at)
        val timePart = formatTime(date)
        return "$datePart $atWord $timePart"
    }

    companion object
}
