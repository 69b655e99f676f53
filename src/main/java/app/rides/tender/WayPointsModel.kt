package app.rides.tender

import app.driver.model.Waypoint
import com.obsazo.taxi.rides.core.data.data.OrdersData

data class WayPointsModel(
        val wayPointsData: Waypoint,
        val wayPointType: RoutePointType,
        private val order: OrdersData) {

    // True when the order has route points that are not loaded yet
    val routeMissing = when(wayPointType) {
        // Point A never waits on route data, whatever the order holds.
        RoutePointType.TO_POINT_A -> false
        else -> order.isThereRoutes && order.actualRouteLocations == null
    }

}
