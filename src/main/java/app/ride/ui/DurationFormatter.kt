/*
 * Turns durations into minute-based display strings using string and plural resources. Millisecond
 * inputs go through toRoundedMinutes, which rounds to whole minutes at the 30-second mark and
 * never yields zero, before the label and plural formatters use that count. formatDuration works
 * from seconds, rounds any partial minute up and splits off hours past 60 minutes.
 * formatMinutesAndSeconds spells out minute and second plurals. TimeFormatter.setDurationText
 * calls the label, plural and minutes-and-seconds formatters.
 */
package app.ride.ui

import android.content.Context
import app.common.appendIfNotBlank
import app.common.emptyString
import app.ride.api.ResourceProvider
import app.result.PluralRes
import app.result.StringRes
import java.util.concurrent.TimeUnit

object DurationFormatter {

    // Whole minutes, rounded up when more than 30 seconds remain; zero becomes one
    fun Long.toRoundedMinutes(): String {
        var minutes = TimeUnit.MILLISECONDS.toMinutes(this)
        val secondsMinusMinutes = TimeUnit.MILLISECONDS.toSeconds(this) - TimeUnit.MINUTES.toSeconds(minutes)
        // Example: 90,500 ms gives 1 minute and 90 − 60 = 30 seconds, which is not above 30, so
        // the result stays 1. 91,000 ms leaves 31 seconds and becomes 2.
        if (secondsMinusMinutes > 30) minutes++
        if (minutes == 0L) minutes++
        return minutes.toString()
    }

    fun formatMinutesLabel(context: Context, durationInMillis: Long): String {
        return StringBuilder().apply {
            // The rounded count comes back as a String and is parsed to Int, so the text reads
            // count, space, label, for example "3 " followed by minutes_label.
            append(durationInMillis.toRoundedMinutes().toInt())
            append(" ")
            append(context.resources.getString(StringRes.minutes_label))
        }.toString()
    }
    fun formatMinutesPlural(context: Context, durationInMillis: Long): String {
        // The same rounded count picks the plural form and fills its placeholder.
        return context.resources.getQuantityString(PluralRes.minutes, durationInMillis.toRoundedMinutes().toInt(), durationInMillis.toRoundedMinutes().toInt())
    }

    fun formatDuration(resourceManager: ResourceProvider, durationInSeconds: Int): String {
        if (durationInSeconds <= 0) return String.emptyString()

        val minutesText = resourceManager.getString(StringRes.minutes_label)
        // Rounds any partial minute up: 61 s gives 2, and 3,725 s gives 63, which the branch below
        // shows as 1 hour and 3 minutes.
        var minutes = Math.ceil(durationInSeconds / 60.0).toInt()

        if (minutes == 0) {
            return "1 $minutesText"
        }

        return with(StringBuilder()) {
            when {
                // Hours appear only above 60 minutes, so exactly 3,600 s stays 60 minutes, while
                // 7,200 s gives 2 with hours_label followed by 0 with minutes_label.
                minutes > 60 -> {
                    val hoursText = resourceManager.getString(StringRes.hours_label)
                    append("${minutes / 60} $hoursText ")
                    minutes %= 60
                }
            }
            append("$minutes $minutesText")
            toString()
        }
    }

    fun formatMinutesAndSeconds(context: Context, seconds: Int): String {
        // Negative input is clamped so both parts become zero: −5 gives 0 and 0, while 125 gives 2
        // and 5.
        val m: Int = (seconds / 60).coerceAtLeast(0)
        val s: Int = (seconds % 60).coerceAtLeast(0)
        return with(StringBuilder()) {
            if (m > 0) {
                append(context.resources.getQuantityString(PluralRes.minutes, m, m))
            }
            // Seconds are added when non-zero or when there are no minutes, so 0 yields the
            // zero-seconds plural and 120 yields only the minutes plural.
            if (m == 0 || s > 0) {
                appendIfNotBlank(context.resources.getQuantityString(PluralRes.seconds, s, s), ", ")
            }
            toString()
        }
    }
}
