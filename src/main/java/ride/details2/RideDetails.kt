/*
 * Derives display strings and flags for one ride from nullable order data, all evaluated eagerly
 * in declaration order during construction. The formatters passed in supply currency, time and
 * distance conversion, and the context supplies localized separators and units. A null order
 * yields an empty route, empty date, distance and duration texts, and null price texts.
 */
package ride.details2

import android.content.Context
import app.ride.api.DistanceFormatter
import app.ride.ui.DateFormats
import app.ride.ui.OrderAddressFormatter
import app.ride.ui.RelativeDateFormatter
import app.result.StringRes
import com.obsazo.taxi.rides.core.data.CurrencyFormatter
import com.obsazo.taxi.rides.core.data.data.OrdersData
import java.math.BigDecimal
import java.util.Locale

class RideDetails(private val context: Context,
                  dateParser: RelativeDateFormatter,
                  private val orderData: OrdersData?,
                  priceGenerator: CurrencyFormatter,
                  private val distanceConverter: DistanceFormatter) {
    val orderId = orderData?.id
    val route = orderData?.route ?: emptyList()
    val currencySymbol = priceGenerator.getCurrencyDisplayName(orderData?.currencyCode.orEmpty())
    val paymentText = OrderAddressFormatter.describeOrderExtras(context, orderData)
    private val receiptUrl = orderData?.receiptUrl
    /**
     * Documents are offered only for finished or cancelled orders.
     */
    private val canDownloadDocuments = orderData?.isStatusDone == true || orderData?.isStatusCancel == true
    /**
     * Needs the receipt flag and a price strictly above zero, since compareTo returns 1 only then;
     * a null price gives false.
     */
    private val canDownloadReceipt = orderData?.let { (it.isReceiptAvailable && it.price?.compareTo(BigDecimal.ZERO) == 1) } ?: false

    val dateText = buildString {
        val time = dateParser.formatTime(orderData?.pickupTime)
        val date = orderData?.pickupTime?.let {
            // Full month name, day and year, then the localized separator and the formatted time.
            DateFormats.format(it, "MMMM dd, yyyy") + " " + context.getString(StringRes.dateTimeSeparator) + " " + time
        }
        append(date ?: "")
    }

    /**
     * These must stay after currencySymbol, since formatPrice reads it and property initializers
     * run top to bottom.
     */
    val priceText = formatPrice(orderData, false, priceGenerator)
    val priceWithCurrency = formatPrice(orderData, true, priceGenerator)

    val distanceText = buildString {
        val distance = orderData?.rideDistance?.let{ distance ->
            val distanceInt = distance.toInt()
            val distanceInMiles = distanceConverter.getDistanceInMiles(distanceInt)
            // Locale.ROOT keeps a dot as the decimal separator before the localized unit.
            String.format(Locale.ROOT, "%.1f", distanceInMiles) + " " + context.getString(StringRes.distanceUnit)
        }
        append(distance ?: "")
    }
    val durationText = buildString {
        val duration = orderData?.rideDuration?.let { duration ->
            duration.toInt().toString() + " " + context.getString(StringRes.durationUnit)
        }
        append(duration ?: "")
    }

    private fun formatPrice(data: OrdersData?, withSymbol: Boolean, priceGenerator: CurrencyFormatter): String? {
        // Without a price the whole text is null rather than empty.
        val price = data?.price ?: return null
        return StringBuilder().apply {
            if (withSymbol)
                append(priceGenerator.formatPriceWithSymbol(price, currencySymbol))
            else
                append(priceGenerator.formatPriceCompact(price))
            data.paymentInfoDescriptionShort?.let {
                if (it.isNotBlank()) {
                    append(", ")
                    append(it)
                }
            }
        }.toString()
    }

    /** The order's status as the server gives it (null when unknown). */
    val status = orderData?.status

    /** The addresses the ride went through, in order. */
    val routePoints: List<String> = orderData?.actualRoutesAddresses.orEmpty().filterNotNull()
}
