package ride.details.model

import android.content.Context
import app.ride.ui.RelativeDateFormatter
import app.util2.DefaultCurrencyFormatter
import com.obsazo.taxi.rides.core.data.data.OrdersData
import com.obsazo.taxi.rides.core.data.data.label.LabelData
import java.math.BigDecimal

/**
 * The head of the details screen: when the ride was, its price, where it started, the stops in
 * order, its labels and the passenger's comment. clientId is the order's id, which the proxy
 * call is made for.
 */
class RideHeaderState(
    context: Context,
    dateParser: RelativeDateFormatter,
    ride: OrdersData,
    priceGenerator: DefaultCurrencyFormatter
) {
    val title: String = dateParser.formatDateTime(ride.pickupTime ?: ride.createdTime)
    val activityText: String = priceGenerator.formatPriceInCurrency(ride.price ?: BigDecimal.ZERO, ride.currencyCode, priceGenerator.getMaxFractionDigits())
    val address: String = ride.addressFrom.orEmpty()
    val labelItems: List<String> = listOfNotNull(ride.addressFrom) + ride.route.orEmpty().map { it.getAddress() } + listOfNotNull(ride.addressTo)
    val labels: List<LabelData> = ride.labels.orEmpty()
    val description: String? = ride.description
    val clientId: Long? = ride.id
}
