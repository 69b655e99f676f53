package parsing

import app.util.DateUtils
import java.math.BigDecimal
import java.util.Date
import java.util.TimeZone

/**
 * Reads the server's JSON values, which come as text (numbers with a comma or a point, flags as
 * "1"/"yes"/"true", the text "null" for no value), through the parsers of [DateUtils].
 */
object JsonValueParser {

    /** Epoch zero in the server's date form: parsing it with the server offset gives the offset. */
    private const val EPOCH = "Thu, 01 Jan 1970 00:00:00 GMT"

    @JvmStatic
    fun parseString(value: String?): String? = DateUtils.nullIfNullString(value)

    /** The same as [parseString]: the text "null" becomes null. */
    @JvmStatic
    fun normalize(value: String?): String? = DateUtils.nullIfNullString(value)

    @JvmStatic
    fun parseInt(value: String?): Int = DateUtils.parseRoundedInt(value)

    @JvmStatic
    fun parseLong(value: String?): Long = DateUtils.parseLong(value)

    @JvmStatic
    fun parseDouble(value: String?): Double = DateUtils.parseDouble(value)

    @JvmStatic
    fun parseFloat(value: String?): Float = DateUtils.parseFloat(value)

    @JvmStatic
    fun parseRating(value: String?): Float = DateUtils.parseFloat(value)

    @JvmStatic
    fun parseBoolean(value: String?): Boolean = DateUtils.parseBoolean(value)

    @JvmStatic
    fun parseFlag(value: String?): Boolean = DateUtils.parseBoolean(value)

    @JvmStatic
    fun parseBigDecimal(value: String?): BigDecimal = DateUtils.parseBigDecimal(value)

    @JvmStatic
    fun parseAmount(value: String?): BigDecimal = DateUtils.parseBigDecimal(value)

    @JvmStatic
    fun parse(value: String?): BigDecimal = DateUtils.parseBigDecimal(value)

    /** The date as the server wrote it, without the server time offset; null when blank or unreadable. */
    @JvmStatic
    fun parseDate(value: String?): Date? = DateUtils.parseWithOffset(value, 0L)

    /** Moves a date read by [parseDate] by the server time offset, as [DateUtils.parseWithOffset] does. */
    @JvmStatic
    fun adjustDate(date: Date?): Date? {
        if (date == null) return null
        val offset = DateUtils.parseWithOffset(EPOCH)?.time ?: 0L
        return Date(date.time + offset)
    }

    @JvmStatic
    fun parseTimeZone(value: String?): TimeZone? = DateUtils.parseTimeZone(value)
}
