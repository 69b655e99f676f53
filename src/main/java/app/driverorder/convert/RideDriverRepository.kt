/*
 * Wraps the driver route API so that each suspend method builds a map of string parameters, calls
 * one endpoint and returns either the mapped response or a value derived from it. The rating,
 * conveyor and on-the-way setters also pass CheckConnectionOnError(true), while the getters and
 * cancelRide do not. The only state is the injected API.
 */
package app.driverorder.convert

import app.api.DriverRouteApi
import app.driver.model.DriverOnTheWayLocation
import app.mapper.DriverOnTheWayMapper
import app.mapper.FeedFiltersMapper
import app.mapper.LegalLimitMapper
import app.mapper.WaypointMapper
import app.network.model.CheckConnectionOnError

class RideDriverRepository(
    private val driverApi: DriverRouteApi
) {

    suspend fun submitRating(
        orderId: Long,
        clientId: Long,
        rating: Int,
        reviewTags: List<String>?
    ) {
        // A null or empty tag list becomes "", and filterValues then drops the key. For example,
        // ["a", "b"] is sent as "a,b".
        driverApi.addReviewPassenger(
            mapOf(
                "v" to "3",
                "order_id" to orderId.toString(),
                "client_id" to clientId.toString(),
                "rating" to rating.toString(),
                "review_tags" to (reviewTags?.takeIf { it.isNotEmpty() }?.joinToString(",") ?: "")
            )
                .filterValues(String::isNotBlank),
            CheckConnectionOnError(true)
        )
    }

    suspend fun getFeedFilters() =
        FeedFiltersMapper.map(driverApi.getFeedFilters())

    suspend fun getLegalLimit() =
        LegalLimitMapper.map(driverApi.getLegalLimit())

    /**
     * The fixed "v" = "2" is the only parameter sent.
     */
    suspend fun getDriverOnTheWay() =
        DriverOnTheWayMapper.map(
            driverApi.getDriverOnTheWayLocations(
                mapOf("v" to "2")
            )
        )

    suspend fun getWaypoints(filters: Map<String, String>) =
        WaypointMapper.mapWaypoint(driverApi.getWaypoints(filters))

    /**
     * If the response's conveyor field is null, the result is false.
     */
    suspend fun setConveyor(filters: Map<String, String>) =
        driverApi.setConveyor(filters, CheckConnectionOnError(true)).conveyor ?: false

    /**
     * An empty description, such as when location is null, is removed by filterValues, so that key
     * is left out.
     */
    suspend fun setDriverOnTheWay(enabled: Boolean, location: DriverOnTheWayLocation?) =
        DriverOnTheWayMapper.mapSet(
            driverApi.setDriverOnTheWayLocation(
                mapOf(
                    "v" to "2",
                    "latitude" to location?.latitude.toString(),
                    "longitude" to location?.longitude.toString(),
                    "description" to (location?.description ?: ""),
                    "enabled" to enabled.toString(),
                )
                .filterValues(String::isNotBlank),
                CheckConnectionOnError(true)
            )
        )

    suspend fun cancelRide(orderId: Long) {
        // The response is not used
        driverApi.reportSnView(
            mapOf("order_id" to orderId.toString())
        )
    }

    companion object
}
