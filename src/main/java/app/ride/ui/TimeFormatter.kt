/*
 * Formats times and counts as text: an m:ss clock, a day, hour and minute label using one, few and
 * many words, a compact thousands count with a trimmed decimal, and a spoken duration.
 * setDurationText ties display and speech together. It writes the visible string into a TextView
 * and attaches a TtsSpan holding the words text-to-speech should read, built from
 * DurationFormatter helpers. Every function here is standalone, and the object holds no state.
 */
package app.ride.ui

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.TtsSpan
import android.widget.TextView
import app.result.StringRes
import app.ride.api.ResourceProvider
import logging.Logger
import java.util.Locale
import java.util.concurrent.TimeUnit

object TimeFormatter {

    /**
     * Format given duration (in milliseconds) to "m:ss" format
     */
    fun formatClock(durationInMillis: Int): String {
        // Seconds are truncated, not rounded, and minutes are not capped at 60: 65,999 ms gives
        // "1:05" and 3,700,000 ms gives "61:40". Zero or negative input shows "0:00".
        if (durationInMillis > 0) {
            val s: Int = (durationInMillis / 1000)
            return StringBuilder()
                .append(s / 60)
                .append(":")
                .append(StringBuilder().append(if (s % 60 < 10) "0" else "").append(s % 60))
                .toString()

        } else {
            return "0:00"
        }
    }

    /**
     * Format given duration (in minutes) to a human-readable duration
     */
    fun formatDurationLabel(context: Context, minutes: Int): String {
        val period = 60 * 24
        val hoursPeriod = 60

        // Splits total minutes into days, leftover hours and leftover minutes, so 1,565 gives days
        // 1, hours 2 and mins 5.
        val days = minutes / period
        val hours = (minutes - (days * period)) / hoursPeriod
        val mins = minutes - (days * period) - (hours * hoursPeriod)

        return StringBuilder().apply {
            // Each unit picks its word by count: 1 uses the one form, 2 to 4 the few form, above 4
            // the many form, and 0 adds nothing. So 1,565 yields day_one, hours_few and
            // minutes_many text with a trailing space. Zero or negative input leaves every count
            // at or below 0 and yields an empty string.
            when {
                days > 4 -> {
                    append(days)
                    append(" ")
                    append(context.getString(StringRes.days_many).lowercase(Locale.getDefault()))
                    append(" ")
                }
                days > 1 -> {
                    append(days)
                    append(" ")
                    append(context.getString(StringRes.days_few).lowercase(Locale.getDefault()))
                    append(" ")
                }
                days == 1 -> {
                    append(days)
                    append(" ")
                    append(context.getString(StringRes.day_one).lowercase(Locale.getDefault()))
                    append(" ")
                }
            }

            when {
                hours > 4 -> {
                    append(hours)
                    append(" ")
                    append(context.getString(StringRes.hours_many).lowercase(Locale.getDefault()))
                    append(" ")
                }
                hours > 1 -> {
                    append(hours)
                    append(" ")
                    append(context.getString(StringRes.hours_few).lowercase(Locale.getDefault()))
                    append(" ")
                }
                hours == 1 -> {
                    append(hours)
                    append(" ")
                    append(context.getString(StringRes.hour_one).lowercase(Locale.getDefault()))
                    append(" ")
                }
            }

            when {
                mins > 4 -> {
                    append(mins)
                    append(" ")
                    append(context.getString(StringRes.minutes_many).lowercase(Locale.getDefault()))
                    append(" ")
                }
                mins > 1 -> {
                    append(mins)
                    append(" ")
                    append(context.getString(StringRes.minutes_few).lowercase(Locale.getDefault()))
                    append(" ")
                }
                mins == 1 -> {
                    append(mins)
                    append(" ")
                    append(context.getString(StringRes.minute_one).lowercase(Locale.getDefault()))
                    append(" ")
                }
            }
        }.toString()
    }

    fun formatCompactCount(number: String): String {
        try {
            return if (!TextUtils.isEmpty(number)) {
                // Commas are read as decimal separators before parsing, so "1,5" parses as 1.5.
                var num = number.replace(",", ".").toDouble()
                val thousands = num.toLong() / 1000
                val hundreds = num.toInt() % 1000 / 100
                val decimalSeparation = if (hundreds > 0) ",$hundreds" else ""
                // Only values of 10,000 and up are compacted, with the hundreds digit after a
                // comma: "12345" gives 12 and 3, so "12,3k", and "12045" gives "12k". Smaller
                // values go to trimDecimal on the unparsed string.
                if (thousands >= 10) {
                    StringBuilder()
                        .append(thousands)
                        .append(decimalSeparation)
                        .append('k').toString()
                } else trimDecimal(number)
            } else "0"
        } catch (e: Exception) {
            // Parse failures are logged and fall through to the "0" below, matching the result for
            // an empty string.
            Logger.d(e)
        }
        return "0"
    }

    fun trimDecimal(number: String): String {
        var value = number.replace(".", ",")
        // Only the first comma counts. One decimal digit is kept unless it is zero, in which case
        // the whole fraction is dropped, with no rounding: "3.75" gives "3,7", "3.05" gives "3"
        // and "12" is unchanged.
        if (value.indexOf(",") != -1) {
            val decimalStart = value.indexOf(",") + 1
            val decimalEnd = value.indexOf(",") + 2
            val decimal = value.substring(decimalStart, decimalEnd)
            value = if (!decimal.startsWith("0", true)) {
                value.substring(0, decimalEnd)
            } else {
                value.substring(0, decimalStart - 1)
            }
        }
        return value
    }

    fun formatDurationSpoken(resourceManagerApi: ResourceProvider, durationInSeconds: Int): String {
        if (durationInSeconds <= 0) return ""

        return with(StringBuilder()) {
            // Minutes are floored here, unlike the ceiling in DurationFormatter.formatDuration,
            // and anything under a minute is spoken as one minute.
            var minutes = durationInSeconds / 60
            if (minutes == 0) {
                append("1")
                append(" ")
                append(resourceManagerApi.getString(StringRes.minutes_label).lowercase(Locale.getDefault()))
            } else {
                when {
                    // Hours are split off before the 30-second rounding below, so rounding can
                    // push minutes to 60 or more without promoting an hour: 3,659 s gives 60,
                    // which is not above 60, and 59 leftover seconds make it 61 minutes.
                    minutes > 60 -> {
                        append(minutes / 60)
                        append(" ")
                        append(resourceManagerApi.getString(StringRes.hours_label).lowercase(Locale.getDefault()))
                        append(" ")
                        minutes %= 60
                    }
                }
                // round up when more than 30 seconds remain
                val mins = if ((durationInSeconds % 60) > 30.0) ++minutes else minutes
                // A whole number of hours leaves mins at 0, so 7,200 s gives only the hours part,
                // and trimEnd removes its trailing space.
                if (mins > 0) {
                    append(mins)
                    append(" ")
                    append(resourceManagerApi.getString(StringRes.minutes_label).lowercase(Locale.getDefault()))
                }
            }
            toString().trimEnd()
        }
    }

    /**
     * Shows the duration on the text view, with a spoken form for text-to-speech
     */
    fun setDurationText(textView: TextView, durationInMillis: Long, negative: Boolean, displayStyle: DisplayStyle?) {
        // Whole seconds for formatMinutesAndSeconds; any sub-second remainder is dropped.
        val durationInSeconds: Int = TimeUnit.MILLISECONDS.toSeconds(durationInMillis).toInt()
        val context = textView.context
        // The minus sign is part of the visible text, and the span set at the end covers it along
        // with the rest.
        textView.text = SpannableStringBuilder().append(if (negative) "-" else "").apply {
            // Each branch appends the visible text and yields the spoken text. ONLY_MINUTES shows
            // the rounded minutes label, while MINUTES_AND_SECONDS and every other style, null
            // included, show the m:ss clock. Only MINUTES_AND_SECONDS speaks seconds as well.
            val spokenText: String = when (displayStyle) {
                DisplayStyle.ONLY_MINUTES -> {
                    append(DurationFormatter.formatMinutesLabel(context, durationInMillis))
                    DurationFormatter.formatMinutesPlural(context, durationInMillis)
                }
                DisplayStyle.MINUTES_AND_SECONDS -> {
                    append(formatClock(durationInMillis.toInt()))
                    DurationFormatter.formatMinutesAndSeconds(context, durationInSeconds)
                }
                else -> {
                    append(formatClock(durationInMillis.toInt()))
                    DurationFormatter.formatMinutesPlural(context, durationInMillis)
                }
            }.run {
                // Non-negative durations are wrapped in spoken_duration_format, and negative ones
                // are spoken as the bare duration text.
                if(!negative) context.getString(StringRes.spoken_duration_format, this) else this
            }
            // Set after all appends so the span runs from 0 to the full length, letting
            // text-to-speech read spokenText instead of the visible characters.
            setSpan(
                TtsSpan.TextBuilder(spokenText).build(),
                0, this.length, 0
            )
        }
    }
}
