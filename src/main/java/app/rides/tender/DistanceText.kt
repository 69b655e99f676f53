/*
 * Picks the distance label for an order card: empty when hidden, the order's stored distance at
 * the accept stage, otherwise the distance GeoCalculator computes from pickup to destination
 * coordinates.
 */
package app.rides.tender

import app.util2.DistanceFormatterImpl
import app.util2.GeoCalculator
import com.obsazo.taxi.rides.core.data.data.OrdersData

class DistanceText(hideText: Boolean, order: OrdersData, stage: String, distanceConverter: DistanceFormatterImpl) {

    // After acceptance the order's own distance is shown, later the pickup-to-destination distance
    val text: String =
            when {
                // hideText overrides every stage, and a missing pickup or destination also yields
                // an empty string.
                hideText -> ""
                "driveraccept" == stage -> distanceConverter.formatDistance(order.distance)
                else ->
                    order.fromLocation1?.let { from ->
                        order.toLocation?.let { to ->
                            distanceConverter.formatDistance(GeoCalculator.distanceTo(from, to.latitude, to.longitude))
                        }
                    } ?: ""
            }
}
