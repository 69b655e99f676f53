/*
 * Turns order-form actions, paired with the latest form state, into map follow-up actions: route
 * drawing, marker lists, camera moves, address picker resets and form expansion or collapse. bind
 * widens the action stream to Any and passes it to every private bind method. It merges their
 * outputs and casts the result back to OrderAction. Most binders pair an action with the state
 * through RxUtils.pairWith, then gate on isRouteOverviewMode or interactor.isTrackingEnabled().
 * Some also call side-effecting interactor methods before emitting. StopsAction, emitted by
 * bindRoutePoints, is also an input to four other binders.
 */
package app.order.state

import app.address.model.Address
import app.common.RxUtils
import app.common.emptyString
import app.common.intOrZero
import app.map.state.AddressSelected
import app.map.state.PickerStateEmpty
import app.order.RouteMarker
import app.ride.api.ResourceProvider
import app.ride.ui.DurationFormatter
import app.store.Binder
import app.trip.summary.toSummary
import com.obsazo.taxi.rides.core.data.data.Location
import driver.tracking.DriverLocationSource
import io.reactivex.rxjava3.core.Observable

class RideMapActionBinder(
    private val interactor: DriverLocationSource,
    private val resourceManager: ResourceProvider,
) : Binder<OrderState, OrderAction> {

    /**
     * Widening to Any lets the helpers use ofType and instanceof checks across unrelated action
     * classes; every item they emit must be an OrderAction, or the final cast signals a
     * ClassCastException error.
     */
    override fun bind(actions: Observable<OrderAction>, state: Observable<FormState>): Observable<OrderAction> =
        bindAll(actions.cast(Any::class.java), state).cast(OrderAction::class.java)

    private fun bindAll(actions: Observable<Any>, state: Observable<FormState>): Observable<Any> {
        // mergeArray interleaves outputs by emission time, not by list order, and an error from
        // any single binder terminates the whole merged stream.
        return Observable.mergeArray(
            bindStopUpdates(actions, state),
            bindLocationRequests(actions, state),
            bindRouteSearch(actions),
            bindRoutePoints(actions, state),
            bindStopsRoute(actions, state),
            bindMarkerSelection(actions, state),
            bindStopsClear(actions),
            bindMarkerVisibility(actions, state),
            bindFilteredRoutes(actions, state),
            bindSearchBack(actions, state),
            bindLocationUpdates(actions),
            bindSelectedLocation(actions, state),
            bindClearLocation(actions),
            bindRouteSelection(actions, state),
            bindMarkerClicks(actions),
            bindMarkerRoute(actions, state),
            bindToggleState(actions, state),
        )
    }

    private fun bindClearLocation(actions: Observable<Any>): Observable<Any> {
        return actions
            .ofType(ClearLocationAction::class.java)
            .map { AddressStateAction(PickerStateEmpty) }
    }

    private fun bindSelectedLocation(
        actions: Observable<Any>,
        state: Observable<FormState>,
    ): Observable<Any> {
        // Each DepartureFromLocationAction is paired with the form state and dropped while the
        // route overview is shown.
        return RxUtils.pairWith(
            actions.ofType(DepartureFromLocationAction::class.java), state)
            .filter { (_, s) -> !s.isRouteOverviewMode }
            .flatMap { (action, s) ->
                val address = action.address
                // The address becomes a summary only if isLocationUsable allows it; otherwise the
                // picker is reset to empty.
                val selectedAction =
                    if (isLocationUsable(s, address)) {
                        AddressStateAction(address.toSummary())
                    } else {
                        AddressStateAction(PickerStateEmpty)
                    }
                // The camera moves only when the summary produced an AddressSelected state.
                if (selectedAction.state is AddressSelected) {
                    // startWithItem makes the picker state arrive before the animate command, so
                    // the address is set before the map moves to its latitude and longitude with
                    // the flag true.
                    Observable.just<Any>(
                        MapAnimateCommandAction(
                            Location(
                                address.latitude,
                                address.longitude
                            ), true
                        )
                    )
                        .startWithItem(selectedAction)
                } else {
                    Observable.just(selectedAction)
                }
            }
    }

    private fun bindMarkerRoute(
        actions: Observable<Any>,
        state: Observable<FormState>,
    ): Observable<Any> {
        // Reacts only while tracking is enabled and the route overview is shown.
        return RxUtils.pairWith(
            actions.ofType(RouteToggleAction::class.java), state)
            .filter { (_, s) -> interactor.isTrackingEnabled() && s.isRouteOverviewMode }
            .map { (_, s) ->
                val departure = s.departure
                // Needs a departure and at least one destination, all with coordinates; one
                // missing coordinate turns the whole route into EmptyAction.
                if (departure != null
                    && departure.hasCoordinates()
                    && s.destinationList.isNotEmpty()
                    && s.destinationList.all(Address::hasCoordinates)
                ) {
                    // Departure comes first, then destinations in order; a departure with two
                    // destinations gives three locations.
                    val locations = (listOf(departure) + s.destinationList).map {
                        Location(
                            it.latitude,
                            it.longitude
                        )
                    }
                    DrawRouteAction(locations)
                } else {
                    EmptyAction
                }
            }
    }

    private fun bindLocationRequests(
        actions: Observable<Any>,
        state: Observable<FormState>,
    ): Observable<Any> {
        // enablePinMode runs upstream of the overview-mode filter, so it is called even for map
        // moves that are then dropped.
        return RxUtils.pairWith(
            actions.ofType(OnMapMoveEndAction::class.java)
                .doOnNext {
                    interactor.enablePinMode()
                }, state)
            .filter { (_, s) -> !s.isRouteOverviewMode }
            .map { (action, _) ->
                OnPinLocationChanged(
                    action.byHuman,
                    action.mapCenterLocation
                )
            }
    }

    private fun bindFilteredRoutes(
        actions: Observable<Any>,
        state: Observable<FormState>,
    ): Observable<Any> {
        // Only an empty StopsAction reaches here; the camera goes to the departure, or to
        // interactor.getCurrentLocation() when departure is null.
        return RxUtils.pairWith(
            actions.ofType(StopsAction::class.java)
                .filter { it.stops.isEmpty() }, state)
            .map { (_, s) ->
                s.departure?.let { departure ->
                    MapAnimateCommandAction(
                        Location(
                            departure.latitude,
                            departure.longitude
                        ), true
                    )
                }
                    ?: MapAnimateCommandAction(interactor.getCurrentLocation(), true)
            }
    }

    /**
     * The same StopsAction also reaches bindStopsRoute and bindFilteredRoutes; this branch emits
     * EmptyAction when the interactor rejects the stops.
     */
    private fun bindStopsClear(actions: Observable<Any>): Observable<Any> {
        return actions
            .ofType(StopsAction::class.java)
            .filter { !interactor.isAllowed(it.stops) }
            .map { EmptyAction }
    }

    private fun bindStopUpdates(
        actions: Observable<Any>,
        state: Observable<FormState>,
    ): Observable<Any> {
        // showRouteOverlay fires for every drag, including non-human ones, because it runs before
        // the isByHuman filter.
        return RxUtils.pairWith(
            actions.ofType(MapDragEvent::class.java)
                .doOnNext {
                    interactor.showRouteOverlay()
                }
                .filter { it.isByHuman }, state)
            .filter { (_, s) -> !s.isRouteOverviewMode }
            .map { ClearAction }
    }

    private fun bindStopsRoute(
        actions: Observable<Any>,
        state: Observable<FormState>,
    ): Observable<Any> {
        // A null orderType or sttEnabled counts as not enabled, because only a literal true blocks
        // drawing.
        return RxUtils.pairWith(
            actions.ofType(StopsAction::class.java), state)
            .filter { (action, s) ->
                interactor.isTrackingEnabled()
                        && true != s.orderType?.sttEnabled
                        && interactor.isAllowed(action.stops)
            }
            .map { (action, _) ->
                DrawRouteAction(action.stops.map(RouteMarker::location))
            }
    }

    /**
     * Stores the pin location emitted by bindLocationRequests and answers each event with one
     * NoOpAction.
     */
    private fun bindRouteSearch(actions: Observable<Any>): Observable<Any> {
        return actions
            .ofType(OnPinLocationChanged::class.java)
            .doOnNext {
                interactor.setPinLocation(it.location)
            }
            .flatMap { RxUtils.just(NoOpAction) }
    }

    private fun bindMarkerSelection(
        actions: Observable<Any>,
        state: Observable<FormState>,
    ): Observable<Any> {
        return RxUtils.pairWith(
            actions.ofType(AverageTaxiPriceResultAction::class.java), state)
            .filter { (_, s) -> interactor.isTrackingEnabled() && s.isRouteOverviewMode }
            .map { (averagePriceResult, s) ->
                val roadWaypointsList = averagePriceResult.data.roadWaypointsList
                // Road waypoints from the price result take priority; straight lines through the
                // state's route markers are the fallback.
                return@map if (!roadWaypointsList.isNullOrEmpty()) {
                    // A missing duration becomes 0, so the subtitle is the empty string unless the
                    // duration is positive.
                    val duration =
                        averagePriceResult.data.duration.intOrZero()
                    val subtitle = if (duration > 0)
                        DurationFormatter.formatDuration(resourceManager, duration)
                    else String.emptyString()
                    DrawWaypointRouteAction(
                        roadWaypointsList.map { Location(it.latitude, it.longitude) },
                        subtitle
                    )
                } else if (s.routeMarkers.isNotEmpty()) {
                    // Used only when the price result has no waypoints.
                    DrawRouteAction(s.routeMarkers.map { it.location })
                } else {
                    EmptyAction
                }
            }
    }

    // Rebuilds the route markers whenever the departure or the destinations change
    private fun bindRoutePoints(
        actions: Observable<Any>,
        state: Observable<FormState>,
    ): Observable<Any> {
        // The inner pair decides eligibility from the action and state; the outer pair reads the
        // state again to choose how to emit the resulting markers.
        return RxUtils.pairWith(
            RxUtils.pairWith(actions, state)
                .filter { (action, s) -> isEligibleAction(action, s) && interactor.isTrackingEnabled() }
                .map { (action, s): Pair<Any, FormState> ->
                    val addresses = findActiveLocation(action, s)
                    // Stops come from a DestinationChangedAction, otherwise from the state's
                    // destination list.
                    val stops = findStops(action, s)
                    if (addresses?.hasCoordinates() == true && stops.isNotEmpty()) {
                        // One stop without coordinates yields an empty list rather than a partial
                        // route.
                        if (!stops.all { it.hasCoordinates() }) {
                            return@map emptyList<Address>()
                        }
                        // Departure plus stops [A, B] becomes markers DEPARTURE, STOPOVER and
                        // DESTINATION via toRoutePoints.
                        return@map listOf(addresses) + stops
                    }
                    emptyList<Address>()
                }
                .map { locations -> toRoutePoints(locations.map { Location(it.latitude, it.longitude)}) }
                .map { if (!interactor.isAllowed(it)) emptyList<RouteMarker>() else it }, state)
            .flatMap { (routeMarkers, s) ->
                if (interactor.isAllowed(routeMarkers)) {
                    Observable.just(StopsAction(routeMarkers))
                } else if (s.isRouteOverviewMode) {
                    Observable.just(StopsAction(emptyList()))
                } else {
                    // Outside overview mode a rejected marker list emits nothing.
                    Observable.empty()
                }
            }
    }

    private fun bindMarkerVisibility(
        actions: Observable<Any>,
        state: Observable<FormState>,
    ): Observable<Any> {
        return RxUtils.pairWith(
            actions.filter { isMarkerAction(it) }, state)
            .map { (action, s) ->
                val roadLocations = if (action is AverageTaxiPriceResultAction) {
                    action.data.roadWaypointsList
                } else {
                    s.averageTaxiPrice?.roadWaypointsList
                }?.map { Location(it.latitude, it.longitude) }.orEmpty()

                // Marker locations likewise come from the incoming StopsAction or else from the
                // state.
                val markerLocations = if (action is StopsAction) {
                    action.stops.map(RouteMarker::location)
                } else {
                    s.routeMarkers.map { it.location }
                }

                // Markers come first, then road points; three markers and forty waypoints give 43
                // locations, and an empty total is filtered out.
                markerLocations + roadLocations
            }
            .filter { it.isNotEmpty() }
            .map { SetRouteMarkersAction(it) }
    }

    private fun bindMarkerClicks(actions: Observable<Any>): Observable<Any> {
        return actions
            .ofType(MapClickEvent::class.java)
            .map {
                // Any map click resets the address picker.
                AddressStateAction(PickerStateEmpty)
            }
    }

    private fun bindSearchBack(
        actions: Observable<Any>,
        state: Observable<FormState>,
    ): Observable<Any> {
        // Expands the form for a human map move with no selected landing point, or for any picker
        // state without a selected address.
        return RxUtils.pairWith(
            actions.filter { it is OnMapMoveEndAction || it is AddressStateAction }, state)
            .filter { (action, s) -> isDepartureRoute(action, s) }
            .map { FormExpandedAction(true) }
    }

    private fun bindLocationUpdates(actions: Observable<Any>): Observable<Any> {
        // Collapses the form after a human drag or when an address becomes selected.
        return actions
            .filter { action -> isPlacingAction(action) }
            .filter { action -> isRouteAction(action) }
            .map { FormExpandedAction(false) }
    }

    private fun bindRouteSelection(
        actions: Observable<Any>,
        state: Observable<FormState>,
    ): Observable<Any> {
        // Precondition: landingPoints must hold a point with the selected group and name, since
        // first throws otherwise and the stream errors.
        return RxUtils.pairWith(
            actions.ofType(OnFixedLandingPointNameSelectedAction::class.java), state)
            .flatMap { (action, s) ->
                val selectedMarker = s.landingPoints
                    .filter { it.fixedPointGroupName == action.selectedGroupName }
                    .first { it.fixedPointName == action.selectedName }

                // The landing point is selected before the camera animates to it.
                Observable.just<Any>(
                    MapAnimateCommandAction(
                        Location(
                            selectedMarker.latitude,
                            selectedMarker.longitude
                        ), true
                    )
                )
                    .startWithItem(SelectLandingPointAction(selectedMarker))
            }
    }

    private fun bindToggleState(
        actions: Observable<Any>,
        state: Observable<FormState>,
    ): Observable<Any> {
        // Emits EmptyAction only while tracking is enabled and the route overview is shown.
        return RxUtils.pairWith(
            actions.ofType(ToggleStateAction::class.java), state)
            .filter { (_, s) -> interactor.isTrackingEnabled() && s.isRouteOverviewMode }
            .map { EmptyAction }
    }

    private fun isDepartureRoute(action: Any, s: FormState): Boolean {
        // True for a human map move while the landing point picker has no selected address, or for
        // a picker state that is not a selection.
        return (action is OnMapMoveEndAction
                && action.byHuman
                && !s.landingPointPickerState.isAddressSelected)
                ||
                (action is AddressStateAction
                        && !action.state.isAddressSelected)
    }

    private fun isEligibleAction(action: Any, s: FormState): Boolean {
        // Because && binds tighter than ||, a DestinationChangedAction is always eligible, while
        // departure actions need overview mode or at least one destination.
        return (action is DepartureFromLocationAction
                || action is DepartureAction)
                && (s.isRouteOverviewMode
                || s.destinationList.isNotEmpty())
                || action is DestinationChangedAction
    }

    private fun isRouteAction(action: Any): Boolean {
        // A human drag or a picker state holding a selected address counts; && is evaluated before
        // ||.
        return action is MapDragEvent && action.isByHuman
                || action is AddressStateAction && action.state.isAddressSelected
    }

    private fun isPlacingAction(action: Any): Boolean {
        return action is MapDragEvent || action is AddressStateAction
    }

    private fun isMarkerAction(action: Any): Boolean {
        return action is MarkerSelectedAction
                || action is StopsAction
                || action is StopsClearedAction
                || action is AverageTaxiPriceResultAction
    }

    private fun isLocationUsable(state: FormState, address: Address): Boolean {
        // A preselected fixed landing point overrides the address; otherwise it must be in the
        // restricted area and carry a non-empty description.
        return if (state.isFixedLandingPointPreselected) {
            false
        } else {
            address.isInRestrictedArea && !address.description.isNullOrEmpty()
        }
    }

    private fun findActiveLocation(
        action: Any,
        s: FormState,
    ): Address? {
        return when (action) {
            is DepartureAction -> action.address
            is DepartureFromLocationAction -> action.address
            else -> s.departure
        }
    }

    private fun findStops(
        action: Any,
        s: FormState,
    ): List<Address> {
        return if (action is DestinationChangedAction) {
            action.updatedDestinations
        } else {
            s.destinationList
        }
    }

    private fun toRoutePoints(locations: List<Location>): List<RouteMarker> {
        // Index 0 is the departure and the last index the destination; with two locations there is
        // no stopover, and a single location is typed DEPARTURE because index 0 is matched first.
        return locations.mapIndexed { index, location ->
            RouteMarker(
                location, when (index) {
                    0 -> RouteMarker.RouteMarkerType.DEPARTURE
                    locations.size - 1 -> RouteMarker.RouteMarkerType.DESTINATION
                    else -> RouteMarker.RouteMarkerType.STOPOVER
                }
            )
        }
    }
}
