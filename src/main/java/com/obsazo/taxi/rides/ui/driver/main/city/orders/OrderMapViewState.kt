package com.obsazo.taxi.rides.ui.driver.main.city.orders

import app.util2.DistanceFormatterImpl
import com.obsazo.taxi.rides.core.data.CurrencyFormatter
import com.obsazo.taxi.rides.core.data.data.Location
import com.obsazo.taxi.rides.core.data.data.OrdersData
import java.math.BigDecimal

/**
 * Marker state for one order; id is the diff key and action the change.
 */
data class OrderMapViewState(val id:String, val fromLocation: Location, val avatarUrl:String, val price:String, val distance:String, val angle: Float, val action: OrderChangeType) {

    companion object {
        /**
         * The marker of one order, as ThreadSwitchOrdersCollector builds it: the route length is
         * the sum of the distances between consecutive route points (0 for a null or one-point
         * route), the angle the bearing from the pickup to the destination; null endpoints fall
         * back to Location(), a null id or avatar to "".
         */
        fun from(order: OrdersData, priceGenerator: CurrencyFormatter, distanceConverter: DistanceFormatterImpl): OrderMapViewState {
            var totalDestination = 0f
            val route = order.route
            route?.forEachIndexed { index, _ ->
                if (index > 0) {
                    totalDestination += route[index - 1].getLocation().distanceTo(route[index].getLocation())
                }
            }
            val fromLocation = order.fromLocation1 ?: Location()
            val toLocation = order.toLocation ?: Location()
            return OrderMapViewState(
                order.id?.toString() ?: "",
                fromLocation,
                order.clientData?.avatarSmall ?: "",
                priceGenerator.formatPriceWithSymbol(order.price ?: BigDecimal.ZERO, order.currencyCode),
                distanceConverter.formatDistance(totalDestination.toInt()),
                fromLocation.bearingTo(toLocation),
                OrderChangeType.NOTHING
            )
        }
    }
}
