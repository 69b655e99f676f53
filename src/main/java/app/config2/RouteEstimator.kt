/*
 * Requests waypoints for an order's route and returns them only when the server reports status OK.
 * The location list is serialized to JSON with the injected Gson, put into a string map with the
 * order id, request source and heading, and sent to the repository through the request executor.
 */
package app.config2

import app.coroutines.RequestExecutor
import app.driver.model.Waypoint
import app.driverorder.convert.RideDriverRepository
import com.obsazo.taxi.rides.core.data.data.Location
import com.obsazo.taxi.rides.core.data.data.RouteData
import com.google.gson.Gson

class RouteEstimator(
    private val repository: RideDriverRepository,
    private val gson: Gson,
    private val networkCallExecutor: RequestExecutor
) {

    private fun List<Location>.toRouteJson(): String {
        val routeList = ArrayList<RouteData>()
        // Each location is destructured into its first two components, used as latitude and
        // longitude.
        for ((lat, lng) in this) {
            routeList.add(RouteData(lat, lng))
        }

        return gson.toJson(routeList)
    }

    suspend fun requestRoute(orderId: Long, requestSource: ClientRouteType, route: List<Location>): Waypoint {
        // The heading is the first point's bearing; an empty route sends 0.0.
        val heading = if (route.isNotEmpty()) route[0].bearing else 0F
        // Blank values are dropped before sending, so a blank request source is left out; an empty
        // route still serializes to "[]" and is kept.
        val data = mapOf(
            "v" to "2",
            "route" to route.toRouteJson(),
            "order_id" to orderId.toString(),
            "request_source" to requestSource.value,
            "heading" to heading.toString()
        ).filterValues { it.isNotBlank() }

        val response = networkCallExecutor.execute {
            repository.getWaypoints(data)
        }
        // Any other status throws IllegalStateException from error().
        return if (response.status == "OK") response else error("Status is not OK")
    }
}
