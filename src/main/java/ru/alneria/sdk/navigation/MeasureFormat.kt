/*
 * Turns distances, durations and arrival times into display text for navigation, and converts
 * speeds between km/h and m/s. formatMeters rounds a distance according to its size band and picks
 * the unit string from resources; metersToUiString joins the value and the unit with a space. A
 * Duration becomes either an H:MM, minutes or "<1" minute measure, or a wall-clock HH:mm arrival
 * time counted from the current moment.
 */
package ru.alneria.sdk.navigation

import android.annotation.SuppressLint
import android.content.Context
import java.sql.Date
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.max
import ru.alneria.sdk.Duration
import ru.alneria.sdk.ResourceIds

internal fun formatMeters(meters: Int, context: Context): FormattedMeasure {
    val mainText: String
    val unitText: String
    when {
        // Whole kilometres with truncation, so 3999 gives 3.
        meters > 3_000 -> {
            mainText = "${meters / 1_000}"
            unitText = context.getString(ResourceIds.string.dgis_km)
        }
        meters > 1_000 -> {
            // One decimal, truncated rather than rounded: 1850 becomes 18, then 1.8.
            mainText = "${(meters / 100).toFloat() / 10}"
            unitText = context.getString(ResourceIds.string.dgis_km)
        }
        meters > 500 -> {
            // Rounds down to hundreds: 740 gives 700.
            mainText = "${meters / 100 * 100}"
            unitText = context.getString(ResourceIds.string.dgis_m__meters)
        }
        meters > 250 -> {
            // Rounds down to fifties: 260 gives 250.
            mainText = "${meters / 50 * 50}"
            unitText = context.getString(ResourceIds.string.dgis_m__meters)
        }
        meters == 0 -> {
            mainText = "${0}"
            unitText = context.getString(ResourceIds.string.dgis_m__meters)
        }
        else -> {
            // Rounds down to tens with a floor of 10, so 7 gives 10 and 249 gives 240; negative
            // input also gives 10.
            mainText = "${max(1, meters / 10) * 10}"
            unitText = context.getString(ResourceIds.string.dgis_m__meters)
        }
    }

    return FormattedMeasure(mainText, unitText)
}

internal fun kilometersPerHourToMetersPerSecond(kilometersPerHour: Double): Double {
    return kilometersPerHour / 3.6
}

internal fun metersPerSecondToKilometersPerHour(metersPerSecond: Double): Double {
    return metersPerSecond * 3.6
}

internal fun metersToUiString(meters: Int, context: Context): String {
    val measure = formatMeters(meters, context)
    return measure.value + " " + measure.unit
}

@SuppressLint("SimpleDateFormat")
internal fun Duration.toArrivalTimeString(): String {
    // Locale.US keeps the digits ASCII; the time zone is the device default that SimpleDateFormat
    // uses.
    val dateFormat = SimpleDateFormat("HH:mm", Locale.US)
    return dateFormat.format(Date(System.currentTimeMillis() + inMilliseconds))
}

internal fun Duration.toFormattedMeasure(context: Context): FormattedMeasure {
    val mainText: String
    val unitText: String
    when {
        inHours > 0 -> {
            val hours = inHours
            // Minutes left over after whole hours, padded to two digits: 65 total minutes gives
            // 1:05.
            val minute = inMinutes - hours * 60
            val minuteText = if (minute < 10) {
                "0$minute"
            } else {
                "$minute"
            }
            mainText = "$hours:$minuteText"
            unitText = context.resources.getString(ResourceIds.string.dgis_h__hours)
        }
        inMinutes > 0 -> {
            mainText = "$inMinutes"
            unitText = context.resources.getString(ResourceIds.string.dgis_min__minutes)
        }
        else -> {
            // Any duration under a minute is shown as "<1" minutes.
            mainText = "<1"
            unitText = context.resources.getString(ResourceIds.string.dgis_min__minutes)
        }
    }
    return FormattedMeasure(mainText, unitText)
}
