package waypoints

import app.config2.ClientRouteType
import app.config2.RouteEstimator
import app.driver.model.Waypoint
import com.obsazo.taxi.rides.core.data.data.Location
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import logging.Logger
import javax.inject.Inject

/**
 * Route requests for screens that take the answer in a callback: the callback runs on the main
 * thread with the route, or with null when the request failed.
 */
class WayPointManager @Inject constructor(private val routeEstimator: RouteEstimator) {

    private val scope = MainScope()

    fun requestRoute(orderId: Long, type: ClientRouteType, pointA: Location, pointB: Location, callback: (Waypoint?) -> Unit) =
        requestRouteThroughPoints(orderId, type, listOf(pointA, pointB), callback)

    fun requestRouteThroughPoints(orderId: Long, type: ClientRouteType, points: List<Location>, callback: (Waypoint?) -> Unit) {
        scope.launch {
            val route = try {
                routeEstimator.requestRoute(orderId, type, points)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Logger.error(e)
                null
            }
            callback(route)
        }
    }
}
