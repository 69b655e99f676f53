/*
 * Builds the map state for one order's route screen and sends drawing commands for the legs of
 * that route. updateRoute is the single entry point: it places the driver marker, copies the
 * order's points A, B and intermediate stops into state, then starts asynchronous route requests
 * whose success handlers draw polylines, show tooltips and write distances and durations back into
 * the order, the tender and the bid input. The points field is a list of zoom locations, shared
 * between rebuildPoints and the toll-road handler. It is republished as zoomLocations after each
 * change.
 */
package app.dalbera

import androidx.lifecycle.viewModelScope
import app.common.emptyString
import app.common.longOrZero
import app.config2.ClientRouteType
import app.config2.RouteEstimator
import app.coroutines.launchCatching
import features.FeatureToggler
import app.geo.LocationController
import app.map3.Polyline
import app.prefs.PreferenceCleaner
import app.ride.api.ResourceProvider
import app.ride.ui.TimeFormatter
import app.ui.ViewUtils
import app.util2.DistanceFormatterImpl
import app.util2.GeoCalculator
import com.obsazo.taxi.rides.core.common.mvvm.BaseViewModel
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.data.data.Location
import com.obsazo.taxi.rides.core.data.data.OrdersData
import com.obsazo.taxi.rides.core.data.data.ToPointARouteData
import com.obsazo.taxi.rides.core.data.data.appsectors.driver.DriverAppCitySectorData
import app.driver.model.GeoPoint2
import com.obsazo.taxi.rides.core.repository.entity.ManualLocationData
import app.driver.model.Waypoint
import com.obsazo.taxi.rides.storeddata.lorvovio.LorvoVioTender
import com.obsazo.taxi.rides.ui.driver.main.city.orders.LorvoVioOrdersInteractor
import lorvovio.tender.TenderBidArguments
import experiments.OrderValueInteractor
import kotlinx.serialization.json.Json

class RouteViewModel(
    private val appLocationManager: LocationController,
    private val order: OrdersData,
    private val inputData: TenderBidArguments,
    private val sectorData: DriverAppCitySectorData,
    private val masterTender: LorvoVioTender,
    private val wayPointManager: RouteEstimator,
    private val distanceConverter: DistanceFormatterImpl,
    private val user: UserProfileStore,
    private val orderValueInteractor: OrderValueInteractor,
    private val resourceManagerApi: ResourceProvider,
    private val featureToggler: FeatureToggler,
    private val dataStoreFacade: PreferenceCleaner
) : BaseViewModel<LorvoVioDalbeRaViewState>(LorvoVioDalbeRaViewState()) {

    private val points = ArrayList<Location>()

    /**
     * The steps run in this order because each one reads state written by the one before: the
     * driver marker must exist before the distance is computed, and point A must be in state
     * before any route request can run. The route requests are launched as separate coroutines, so
     * rebuildPoints runs without waiting for their replies.
     */
    fun updateRoute(forceUpdateZoom: Boolean) {
        viewModelScope.launchCatching(
            block = {
                loadPointAFromManualLocation()
                buildRouteState()

                if (sectorData.isShowWayPoint) {
                    requestRouteFromAToB()
                    // The route from the main tender's point B to A is used only when the toggle
                    // is on, a main tender exists and the user is an order conveyor. Otherwise the
                    // driver-to-A route is requested.
                    val isUseMainTender =
                        featureToggler.isDalbeRaEnabled()
                    val isOrderLocked =
                        masterTender.isMainTenderExist && user.isOrderConveyor
                    if (isUseMainTender && isOrderLocked) {
                        val mainTender = masterTender.mainTender
                        val stage = mainTender?.stage
                        // For any other stage, including a null stage when there is no main
                        // tender, no approach route is requested at all.
                        if (
                            stage == "driveraccept"
                            || stage == "driverarrived"
                            || stage == "clientcoming"
                            || stage == "driverstarttheride"
                        ) {
                            updateState {
                                copy(mainTenderPointBLocation = masterTender.mainOrderToLocation)
                            }
                            requestRouteFromCurrentBToA()
                        }
                    } else {
                        requestRouteFromDriverToA()
                    }
                }
                rebuildPoints(forceUpdateZoom)
                updateState { copy(zoomLocations = points.toList()) }
            }
        )
    }

    /**
     * Takes the last known device location and, if manual location is enabled in preferences,
     * replaces its coordinates with the first stored manual location. A stored coordinate that is
     * missing keeps the device value. The override is applied only when a device location exists,
     * because the copy is made from it.
     */
    private suspend fun loadPointAFromManualLocation() {
        val isManualLocation =
            dataStoreFacade.getOrDefault(
                LorvoVioOrdersInteractor.manualLocationEnabledKey,
                false
            )
        var location = getCurrentLocation()
        if (isManualLocation) {
            val jsonString = dataStoreFacade.getOrDefault(
                LorvoVioOrdersInteractor.manualLocationDataKey,
                String.emptyString()
            )
            if (jsonString.isNotEmpty()) {
                val manualLocation =
                    Json.decodeFromString<ManualLocationData>(jsonString).locations.firstOrNull()
                location = location?.copy(
                    latitude = manualLocation?.latitude ?: location.latitude,
                    longitude = manualLocation?.longitude ?: location.longitude
                )
            }
        }
        if (location != null) {
            // A location whose latitude or longitude is exactly 0.0 is not stored, so the previous
            // marker stays. The distance below is then computed from whatever marker state holds,
            // which may be null.
            if (location.latitude != 0.0 && location.longitude != 0.0) {
                updateState { copy(driverMarker = location to null) }
            }
        }
        order.calcDistance(state.value.driverMarker.first)
    }

    /**
     * Does nothing unless the order has a non-empty route. Point A is accepted only with both
     * coordinates non-zero, and the distance is recomputed once A is known.
     */
    private fun buildRouteState() {
        if (order.route != null && !order.route!!.isEmpty()) {
            val point = order.fromLocation1
            if (point != null) {
                if (point.latitude != 0.0 && point.longitude != 0.0) {
                    updateState { copy(pointALocation = point) }
                    order.calcDistance(state.value.driverMarker.first)
                }
            }
            if (order.toLocation != null) {
                updateState { copy(pointBLocation = order.toLocation) }
            }
            updateState { copy(routesLocations = order.actualRouteLocations) }
        }
    }

    private fun getCurrentLocation(): Location? {
        val lastKnownLocation = appLocationManager.getLastLocation()
        return lastKnownLocation?.let { Location(it) }
    }

    /**
     * Pairs each point with the next one. For example, 4 points give 3 sections (0-1, 1-2, 2-3),
     * and 0 or 1 point gives an empty list.
     */
    private fun buildSections(points: List<GeoPoint2>): List<RouteSection> {
        val sections: MutableList<RouteSection> = ArrayList()
        val last = points.size - 1
        for (i in 0 until last) {
            sections.add(RouteSection(points[i], points[i + 1]))
        }
        return sections
    }

    // Finds the point lying halfway along the total length of the sections.
    private fun computeRouteMidpoint(sections: List<RouteSection>): Location? {
        if (sections.isEmpty()) {
            return null
        }
        if (sections.size == 1) {
            return sections[0].midpoint
        }
        // Walks the sections, adding up their lengths until the next section would pass half of
        // the total. Example: lengths 3, 5 and 2 give a total of 10 and a midDistance of 5. After
        // the first section currentDistance is 3; the second section gives 3+5 > 5, so it is
        // matched. remaining is (5-3)/5 = 0.4, a fraction of that section's length.
        val midDistance = sections
            .stream()
            .mapToDouble(RouteSection::length)
            .sum() / 2
        var currentDistance = 0.0
        var matchedSection = sections[0]
        for (section in sections) {
            matchedSection = section
            if (currentDistance + section.length > midDistance) {
                break
            }
            currentDistance += section.length
        }
        val remaining = (midDistance - currentDistance) / matchedSection.length
        return matchedSection.pointAt(remaining)
    }

    /**
     * Despite the names, the route starts at the main tender's point B and ends at the order's
     * point A. The local points list shadows the zoom-points field. After the null check it always
     * holds exactly two entries.
     */
    private fun requestRouteFromCurrentBToA() {
        val pointA = state.value.mainTenderPointBLocation
        val pointB = state.value.pointALocation
        if (listOf(pointA, pointB).any { it == null }) return
        val points = listOf(pointA, pointB).filterNotNull()
        viewModelScope.launchCatching(
            block = {
                wayPointManager.requestRoute(
                    order.id.longOrZero(),
                    ClientRouteType.SN_FROM_CURRENT_B_TO_A,
                    points
                )
            },
            success = {
                onWayPointFromCurrentBToAReceived(it)
            }
        )
    }

    /**
     * The route runs from the driver marker to the order's point A. It is skipped when either
     * point is missing, so no polyline, tooltip or distance update happens in that case.
     */
    private fun requestRouteFromDriverToA() {
        val pointA = state.value.driverMarker.first
        val pointB = state.value.pointALocation
        if (listOf(pointA, pointB).any { it == null }) return
        val points = listOf(pointA, pointB).filterNotNull()
        viewModelScope.launchCatching(
            block = {
                wayPointManager.requestRoute(
                    order.id.longOrZero(),
                    ClientRouteType.SN_FROM_DRIVER_TO_A,
                    points
                )
            },
            success = {
                onWayPointFromDriverToAReceived(it)
            }
        )
    }

    /**
     * The request body is point A, then the order's intermediate stops, then point B. For example,
     * A, [S1, S2], B sends four locations. pointB is passed to the handler so the destination
     * tooltip is anchored where the request ended.
     */
    private fun requestRouteFromAToB() {
        val pointA = state.value.pointALocation
        val pointB = state.value.pointBLocation
        if (listOf(pointA, pointB).any { it == null }) return
        val points = listOf(pointA, pointB).filterNotNull()
        viewModelScope.launchCatching(
            block = {
                wayPointManager.requestRoute(
                    order.id.longOrZero(),
                    ClientRouteType.SN_FROM_A_TO_B,
                    buildList {
                        add(points[0])
                        addAll(order.actualRouteLocations.orEmpty())
                        add(points[1])
                    }
                )
            },
            success = {
                onWayPointFromAToBReceived(it, pointB)
            }
        )
    }

    /**
     * Unlike showDepartureSegment, the departure tooltip is sent before the polyline command, and
     * both are skipped if no polyline can be built. The route data is stored only when the main
     * tender's point B is still in state.
     */
    private fun onWayPointFromCurrentBToAReceived(wayPoint: Waypoint) {
        val polyline = GeoCalculator.buildPolyline(wayPoint, R.color.tender_map_route)
        if (polyline != null) {
            showDeparturePointTooltip(wayPoint, state.value.pointALocation)
            sendCommand(ShowPolylineCommand(polyline))
        }
        state.value.mainTenderPointBLocation?.let {
            inputData.setToPointARoute(
                ToPointARouteData(
                    it,
                    wayPoint
                )
            )
        }
        orderValueInteractor.emitFrom(wayPoint)
        // A zero distance or duration is treated as "no value", so the previously stored figure in
        // the order and in the tender buffer is kept instead of being cleared.
        if (wayPoint.distance != 0) {
            order.toPointADistance = wayPoint.distance
            masterTender.bufferBidToPointADistance = wayPoint.distance
        }
        if (wayPoint.duration != 0) {
            order.toPointADuration = wayPoint.duration
            masterTender.bufferBidToPointADuration = wayPoint.duration
        }
    }

    private fun onWayPointFromDriverToAReceived(wayPoint: Waypoint) {
        showDepartureSegment(wayPoint, state.value.pointALocation)
        // Uses !! on the driver marker. requestRouteFromDriverToA only sends the request when the
        // marker is non-null at that moment.
        inputData.setToPointARoute(ToPointARouteData(state.value.driverMarker.first!!, wayPoint))
        orderValueInteractor.emitFrom(wayPoint)
        if (wayPoint.distance != 0) {
            order.toPointADistance = wayPoint.distance
            masterTender.bufferBidToPointADistance = wayPoint.distance
        }
        if (wayPoint.duration != 0) {
            order.toPointADuration = wayPoint.duration
            masterTender.bufferBidToPointADuration = wayPoint.duration
        }
    }

    private fun onWayPointFromAToBReceived(
        wayPoint: Waypoint,
        pointB: Location?
    ) {
        // Toll handling runs first, so the toll icon location is in state and in the zoom points
        // before the destination polyline and tooltips are sent.
        addTollRoadLocations(wayPoint)
        orderValueInteractor.emitTo(wayPoint)
        showDestinationSegment(wayPoint, pointB)
    }

    /**
     * Clears and refills the zoom list in this order: driver, A, B, route stops, main-tender B.
     * The marker label is the track id only when the caller asked for a refresh and that id is
     * non-empty. Otherwise it is the user's filter text.
     */
    private fun rebuildPoints(
        needUpdateDriverMarker: Boolean
    ) {
        points.clear()
        val driverLocation = state.value.driverMarker.first
        if (driverLocation != null) {
            points.add(driverLocation)
            val trackId = user.trackId
            val trackName =
                if (needUpdateDriverMarker && !trackId.isNullOrEmpty()) {
                    trackId
                } else {
                    user.filterText
                }
            updateState { copy(driverMarker = driverLocation to trackName) }
        }
        state.value.pointALocation?.let { points.add(it) }
        state.value.pointBLocation?.let { points.add(it) }
        state.value.routesLocations?.let { points.addAll(it) }
        state.value.mainTenderPointBLocation?.let { points.add(it) }
    }

    private fun showDeparturePointTooltip(
        routeRequest: Waypoint,
        pointA: Location?
    ) {
        // When the two points are close (distance below 15.0) and A lies east of B, the flag is
        // set so that the tooltip can be placed apart from B's tooltip.
        val points = ViewUtils.listOfNonNull(state.value.pointALocation, state.value.pointBLocation)
        var isThereStartPointLikeToOrderButton = false
        if (points != null) {
            val likeToPoint = points[0]
            val orderLikePoint = points[1]
            isThereStartPointLikeToOrderButton =
                distanceConverter.distanceBetween(
                    likeToPoint,
                    orderLikePoint
                ) < 15.0 && likeToPoint.longitude > orderLikePoint.longitude
        }
        // The tooltip is sent only with a non-zero duration, a non-zero distance and an anchor
        // point. Duration is formatted as spoken text and distance by the distance formatter.
        if (routeRequest.duration != 0 && routeRequest.distance != 0 && pointA != null) {
            sendCommand(
                ShowDeparturePointPolylineTooltipCommand(
                    pointA,
                    TimeFormatter.formatDurationSpoken(resourceManagerApi, routeRequest.duration),
                    distanceConverter.formatDistance(routeRequest.distance),
                    isThereStartPointLikeToOrderButton
                )
            )
        }
    }

    private fun showDestinationPointTooltip(
        wayPoint: Waypoint,
        pointB: Location?
    ) {
        val points = ViewUtils.listOfNonNull(state.value.pointALocation, state.value.pointBLocation)
        var isThereStartPointLikeToOrderButton = false
        if (points != null) {
            val likeToPoint = points[0]
            val orderLikePoint = points[1]
            // Uses >= where the departure check uses >. For two close points, at most one of the
            // two flags can be set, and when the longitudes are equal it falls to this destination
            // tooltip.
            isThereStartPointLikeToOrderButton =
                distanceConverter.distanceBetween(
                    likeToPoint,
                    orderLikePoint
                ) < 15.0 && orderLikePoint.longitude >= likeToPoint.longitude
        }
        if (wayPoint.duration != 0 && wayPoint.distance != 0 && pointB != null) {
            sendCommand(
                ShowDestinationPointPolylineTooltipCommand(
                    pointB,
                    TimeFormatter.formatDurationSpoken(resourceManagerApi, wayPoint.duration),
                    distanceConverter.formatDistance(wayPoint.distance),
                    isThereStartPointLikeToOrderButton
                )
            )
        }
    }

    private fun showDepartureSegment(
        wayPoint: Waypoint,
        pointA: Location?
    ) {
        val polyline = GeoCalculator.buildPolyline(wayPoint, R.color.tender_map_route)
        if (polyline != null) {
            sendCommand(ShowPolylineCommand(polyline))
            showDeparturePointTooltip(wayPoint, pointA)
        }
    }

    private fun showDestinationSegment(
        wayPoint: Waypoint,
        pointB: Location?
    ) {
        // The A-to-B leg is drawn in a different color from the departure leg. The tooltips are
        // shown only if a polyline was built.
        val polyline = GeoCalculator.buildPolyline(wayPoint, R.color.fadeDriveGreen)
        if (polyline != null) {
            sendCommand(ShowPolylineCommand(polyline))
            showRouteTooltip(polyline)
            showDestinationPointTooltip(wayPoint, pointB)
        }
    }

    private fun showRouteTooltip(polyline: Polyline) {
        // The route tooltip is shown only when the order has routes but no intermediate route
        // locations are in state. It is anchored at the polyline's midpoint.
        if (!order.isThereRoutes || state.value.routesLocations != null) {
            return
        }
        val routeMiddlePoint = GeoCalculator.midpoint(polyline)
        sendCommand(ShowRouteTooltipCommand(routeMiddlePoint))
    }

    private fun addTollRoadLocations(routeResponse: Waypoint) {
        val tollCost = routeResponse.tollCost
        // Acts only when tolls are reported with a positive cost. The icon location is added to
        // the zoom points only when A, B and the icon location are all known. It stays in the list
        // until the next rebuildPoints clears it.
        if (routeResponse.isTollsPresent && tollCost != null && tollCost.isPositive) {
            addTollRoutePoints(routeResponse)
            val value = state.value
            if (value.pointALocation != null
                && value.pointBLocation != null
                && value.tollRoadIconLocation != null
            ) {
                points.add(value.tollRoadIconLocation)
                updateState { copy(zoomLocations = points.toList()) }
            }
        }
    }

    private fun addTollRoutePoints(wayPoint: Waypoint) {
        val routePoints = wayPoint.points
        // At least two route points are needed to form a section. With fewer, the toll icon
        // location in state is left unchanged.
        if (routePoints == null || routePoints.size < 2) {
            return
        }
        val sections = buildSections(routePoints)
        updateState { copy(tollRoadIconLocation = computeRouteMidpoint(sections)) }
    }
}
