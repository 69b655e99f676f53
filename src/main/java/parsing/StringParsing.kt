package parsing

import app.util.DateUtils
import java.math.BigDecimal
import java.util.Date
import java.util.TimeZone

// The server's text values read in place: "orderJson.getString(key).parseToInt()".

fun String?.parseToString(): String? = JsonValueParser.parseString(this)

fun String?.parseToInt(): Int = JsonValueParser.parseInt(this)

fun String?.parseToFloat(): Float = JsonValueParser.parseFloat(this)

fun String?.parseToDouble(): Double = JsonValueParser.parseDouble(this)

fun String?.parseToBoolean(): Boolean = JsonValueParser.parseBoolean(this)

fun String?.parseToBigDec(): BigDecimal = JsonValueParser.parseBigDecimal(this)

/** The date with the server time offset applied. */
fun String?.parseDate(): Date? = DateUtils.parseWithOffset(this)

fun String?.parseTimeZone(): TimeZone? = JsonValueParser.parseTimeZone(this)

/** The date and time without its zone, read in the device's zone. */
fun String?.parseToDate(): Date? = DateUtils.parseDateTimeLogged(this)

/** The date and time without its zone, read in [timeZone]. */
fun String?.parseToDate(timeZone: TimeZone): Date? = DateUtils.parseDateTimeInZone(this, timeZone)
