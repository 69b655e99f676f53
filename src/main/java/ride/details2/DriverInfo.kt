/*
 * Turns nullable driver data into display fields computed once at construction: avatar, name,
 * rating text and car description. A null input leaves hasDriver false.
 */
package ride.details2

import android.content.Context
import app.common.StringUtils
import app.common.StringUtils.appendIfNotBlank
import app.ride.ui.TimeFormatter
import com.obsazo.taxi.rides.core.data.data.DriverData
import java.util.Locale

class DriverInfo(context: Context, data: DriverData?) {
    val hasDriver = data != null

    val avatarUrl = data?.avatar
    private val avatarBigUrl = data?.avatarBig

    val userName = data?.userName
    private val phone = data?.phone
    val userId = data?.userId
    val hasPhone = !phone.isNullOrBlank()
    val ratingText = buildString {
        // Formatted with an English locale and the dot then swapped for a comma, so 4.75 becomes
        // "4,8".
        val rating = String.format(Locale.ENGLISH, "%.1f", data?.rating).replace(".", ",")
        append(rating)
        val performedOrderCount = data?.performedOrderCount ?: 0
        // Counts below 4 add nothing; 12 appends " (" plus the compact form of "12" plus ")".
        if (performedOrderCount >= 4) {
            append(" (")
            append(TimeFormatter.formatCompactCount(performedOrderCount.toString()))
            append(")")
        }
    }
    val carInfo = with(StringBuilder()) {
        appendIfNotBlank(data?.carColor?.let { StringUtils.getColorNameFromContext(it, context) }, "")
        appendIfNotBlank(data?.carName, " ")
        appendIfNotBlank(data?.carModel, " ")
        appendIfNotBlank(data?.carGosNomer, ", ")
    }.toString()

    companion object
}
