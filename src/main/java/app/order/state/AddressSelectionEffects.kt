/*
 * Turns order-screen actions into follow-up actions for choosing the departure and destination
 * addresses. Each handler picks one action type off the shared action stream, sometimes pairs it
 * with the latest order state, and maps it to new actions. Address lookups run through the address
 * interactor, and lookup failures become fallback actions instead of ending the stream. Three of
 * the lookups store their subscription in one shared field. When a map drag starts, that field is
 * used to cancel the lookup that was stored last.
 */
package app.order.state

import app.address.model.Address
import app.address.model.AddressState
import app.common.observableFromList
import app.common.observableOf
import app.common.withLatest
import features.FeatureToggler
import app.geo.LocationAccuracy
import app.store.Binder
import com.obsazo.taxi.rides.core.data.data.AddressRequestType
import com.obsazo.taxi.rides.core.data.data.AddressSourceType
import com.obsazo.taxi.rides.core.data.data.Location
import com.obsazo.taxi.rides.feature.address_selection.domain.AddressInteractor
import driver.tracking.DriverLocationSource
import driver.tracking.GeoPermissionInteractor
import java.util.Collections
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import timber.log.Timber

/**
 * Every handler's output is merged into a single stream returned by bind. Location, permission and
 * address lookups go through the injected interactors.
 */
class AddressSelectionEffects(
    private val interactor: DriverLocationSource,
    private val addressInteractor: AddressInteractor,
    private val geoPermissionInteractor: GeoPermissionInteractor,
    private val featureToggler: FeatureToggler,
) : Binder<OrderState, OrderAction> {

    // Pending address lookup; disposed when a map drag starts.
    private var disposable: Disposable? = null

    /**
     * Each handler filters the same actions stream on its own, so one action can feed more than
     * one handler. For example, a DepartureAction reaches both handleStartLocationChanged and
     * handleAddressSearch.
     */
    override fun bind(actions: Observable<OrderAction>, state: Observable<OrderState>): Observable<OrderAction> {
        return Observable.mergeArray(
            handleLocationOverride(actions),
            handleStartLocationChanged(actions, state),
            handlePinDragged(actions),
            handleAddressSearch(actions),
            handleLocationRequest(actions),
            handleGeoConfirm(actions, state),
            handleActionStream(actions, state),
            handleCurrentLocationResult(actions),
            handleRouteSetup(actions, state),
            handleDisposeRequest(actions),
            handleStartAddressSelected(actions),
        )
    }

    /**
     * An address without coordinates is filled in with the device's current location before it is
     * re-emitted as a DepartureAction.
     */
    private fun handleLocationOverride(actions: Observable<OrderAction>): Observable<OrderAction> {
        return actions.ofType(SelectDepartureAction::class.java)
            .map { updateAddressLocation(it) }
            .map { toSelectedAddressAction(it) }
    }

    /**
     * Reacts only when the departure falls outside the interactor's bounds. In route overview mode
     * it emits a pin change marked byHuman = false, which handlePinDragged filters out, so it does
     * not start another pin lookup. Otherwise it only animates the map.
     */
    private fun handleStartLocationChanged(
        actions: Observable<OrderAction>,
        state: Observable<OrderState>,
    ): Observable<OrderAction> {
        return actions.ofType(DepartureAction::class.java)
            .map { toLocation(it) }
            .filter { isLocationOutsideBounds(it) }
            .withLatest(state)
            .map { toLocationAction(it) }
    }

    /**
     * Only pin moves made by the user trigger a lookup. switchMap drops the previous lookup when a
     * newer pin move arrives.
     */
    private fun handlePinDragged(actions: Observable<OrderAction>): Observable<OrderAction> {
        return actions.ofType(OnPinLocationChanged::class.java)
            .filter { isPinConfirmed(it)  }
            .switchMap { confirmPinLocation(it) }
    }

    /**
     * Address details are looked up only while landing points are enabled; the departure itself is
     * not checked.
     */
    private fun handleAddressSearch(actions: Observable<OrderAction>): Observable<OrderAction> {
        return actions.ofType(DepartureAction::class.java)
            .filter { hasAddressService(it) }
            .switchMap { searchAddresses(it) }
    }

    private fun handleLocationRequest(actions: Observable<OrderAction>): Observable<OrderAction> {
        return actions.ofType(RequiredAccuracyAction::class.java)
            .switchMap { requestLocationPermission(it) }
    }

    private fun handleGeoConfirm(
        actions: Observable<OrderAction>,
        state: Observable<OrderState>,
    ): Observable<OrderAction> {
        // Initial placement runs only when the screen is neither in route overview nor handling
        // deeplink parameters.
        return actions.ofType(InitDepartureLocationAction::class.java)
            .withLatest(state)
            .filter { isIdleState(it.second) }
            .flatMap { resolveCurrentLocation(it) }
    }

    private fun handleActionStream(
        actions: Observable<OrderAction>,
        state: Observable<OrderState>,
    ): Observable<OrderAction> {
        // The filter lets only the four list-editing types through, so the else branch in
        // applyActionToList is never reached from this chain.
        return actions.filter { isAddressEditingAction(it) }
            .withLatestFrom(state, ::pairWithState)
            .map(::applyActionToList)
            .map(::toAddressListResult)
    }

    private fun handleCurrentLocationResult(actions: Observable<OrderAction>): Observable<OrderAction> {
        return actions.ofType(OnAddressOnMapClickedAction::class.java)
            .map { toDefaultLocationResult(it) }
    }

    private fun handleRouteSetup(
        actions: Observable<OrderAction>,
        state: Observable<OrderState>,
    ): Observable<OrderAction> {
        // Deeplink start and end coordinates are geocoded against the state snapshot taken at the
        // moment the action arrives.
        return actions.ofType(DeeplinkParameterPassAction::class.java)
            .withLatestFrom(state) { action, currentState -> Pair(action, currentState) }
            .flatMap { handleRouteChange(it) }
    }

    /**
     * Only the start of a drag cancels the stored lookup. Each drag event still yields a
     * NoOpAction.
     */
    private fun handleDisposeRequest(actions: Observable<OrderAction>): Observable<OrderAction> {
        return actions.ofType(MapDragEvent::class.java)
            .filter { shouldDispose(it) }
            .map { disposeRequest(it) }
    }

    private fun handleStartAddressSelected(actions: Observable<OrderAction>): Observable<OrderAction> {
        return actions.ofType(LocationRequestAction::class.java)
            .switchMap { loadAddressFromLocation(it) }
    }

    /**
     * PinResetAction is emitted before the lookup result. A failed lookup emits EmptyAction after
     * it, so the pin reset always comes first.
     */
    private fun confirmPinLocation(action: OnPinLocationChanged): Observable<OrderAction> {
        return addressInteractor.getAddress(action.location, AddressRequestType.PIN, AddressSourceType.PIN)
            .doOnSubscribe { disposable = it }
            .toObservable()
            .flatMapIterable { nearestAddressActions(it) }
            .onErrorReturn { logAndRecover(it) }
            .startWithItem(PinResetAction)
    }

    private fun searchAddresses(departure: DepartureAction): Observable<OrderAction> {
        return addressInteractor.getAddressDetails(departure.address)
            .toObservable()
            .flatMapIterable { nearestAddressSearchActions(it) }
            .onErrorReturn { logAndRecover(it) }
    }

    /**
     * Edit, Confirmed and LandingPointSelected results move the map to the found address. Input
     * and Blank do not move it. The departure is set from the result in every case.
     */
    private fun nearestAddressActions(nearestAddress: AddressState): Iterable<OrderAction> = buildList {
        when (nearestAddress) {
            is AddressState.Input, AddressState.Blank -> Unit
            is AddressState.Edit,
            is AddressState.Confirmed,
            is AddressState.LandingPointSelected,
                -> add(MapAnimateCommandAction(nearestAddress.address.location))
        }

        add(DepartureFromLocationAction(nearestAddress.address))
    }

    /**
     * Differs from nearestAddressActions only for Edit. A searched address in the Edit state does
     * not move the map.
     */
    private fun nearestAddressSearchActions(nearestAddress: AddressState): Iterable<OrderAction> = buildList {
        when (nearestAddress) {
            is AddressState.Input, AddressState.Blank, is AddressState.Edit -> Unit
            is AddressState.Confirmed, is AddressState.LandingPointSelected ->
                add(MapAnimateCommandAction(nearestAddress.address.location))
        }

        add(DepartureFromLocationAction(nearestAddress.address))
    }

    private fun geocodeLocation(lat: Double, lon: Double): Single<AddressState> {
        return addressInteractor.getAddress(
            Location(lat, lon),
            AddressRequestType.START,
        )
    }

    /**
     * Coordinates are taken from the address when it has them; otherwise from the current device
     * location. In both cases the address is copied with those coordinates.
     */
    private fun updateAddressLocation(action: SelectDepartureAction): Address {
        val address = action.address
        val location = when {
            address.hasCoordinates() -> Location(address.latitude, address.longitude)
            else -> interactor.getCurrentLocation()
        }
        return address.copy(latitude = location.latitude, longitude = location.longitude)
    }

    private fun toSelectedAddressAction(address: Address): OrderAction = DepartureAction(address)

    /**
     * If the click carries no location, the map selection screen opens at the device's current
     * location.
     */
    private fun toDefaultLocationResult(it: OnAddressOnMapClickedAction): OrderAction {
        val location = it.selectedAddressLocation ?: interactor.getCurrentLocation()
        return NavigateToMapAddressSelectionAction(it.addressType, location)
    }

    private fun disposeRequest(it: MapDragEvent): OrderAction {
        disposable?.dispose()
        return NoOpAction
    }

    /**
     * A denied permission triggers a permission request, and the flow stops with
     * PermissionDeniedAction. Otherwise the location settings are checked against the accuracy the
     * action requires.
     */
    private fun requestLocationPermission(action: RequiredAccuracyAction) : Observable<OrderAction> {
        return if (geoPermissionInteractor.isPermissionDenied()) {
            geoPermissionInteractor.requestPermission()
            observableOf(PermissionDeniedAction)
        } else {
            interactor.getLocationSettings()
                .map { action.requiredAccuracy.isSettingsSatisfy(it) }
                .flatMapObservable { hasEnoughAccuracy ->
                    when {
                        // The map animation to the current position is emitted first, before the
                        // geocode finishes. A lookup error becomes EmptyAction, so the camera
                        // still moves even when no address is found.
                        hasEnoughAccuracy -> {
                            val location = interactor.getCurrentLocation()
                            addressInteractor.getAddress(
                                location,
                                AddressRequestType.CURRENT_POS,
                                AddressSourceType.FINDME,
                            )
                                .doOnSubscribe { disposable = it }
                                .toObservable()
                                .flatMap { fetchNearestAddresses(it) }
                                .onErrorReturnItem(EmptyAction)
                                .startWith(observableOf(MapAnimateCommandAction(location, true)))
                        }
                        else -> observableOf(InsufficientAccuracyAction(action.requiredAccuracy))
                    }
                }
        }
    }

    /**
     * An existing departure only recentres the map. Without one, a denied permission adds a
     * request plus PermissionDeniedAction. LocationRequestAction is then added in either case;
     * handleStartAddressSelected listens for it on the action stream.
     */
    private fun resolveCurrentLocation(pair: Pair<InitDepartureLocationAction, OrderState>): Observable<OrderAction> {
        val departure = pair.second.departure
        return if (departure != null) {
            observableOf(MoveMapToLocationAction(Location(departure.latitude, departure.longitude)))
        } else {
            val actions = mutableListOf<OrderAction>()
            if (geoPermissionInteractor.isPermissionDenied()) {
                geoPermissionInteractor.requestPermission()
                actions.add(PermissionDeniedAction)
            }
            actions.add(LocationRequestAction)
            observableFromList(actions)
        }
    }

    /**
     * The initial location is geocoded as the start address. The result becomes a map animation
     * followed by a departure or empty action.
     */
    private fun loadAddressFromLocation(it: LocationRequestAction): Observable<OrderAction> {
        return interactor.getInitialLocation()
            .flatMap { resolveNearestAddress(it) }
            .flatMapObservable { buildAddressActions(it) }
    }

    /**
     * Order is animation first, then the departure. Blank animates to the raw initial location and
     * emits EmptyAction in place of a departure. Input animates to the raw location but still sets
     * the departure. The remaining states animate to the found address's own location.
     */
    private fun buildAddressActions(it: Pair<Location, AddressState>): Observable<OrderAction> {
        val (location, nearestAddress) = it

        val departure: Observable<OrderAction> = observableOf(DepartureFromLocationAction(nearestAddress.address))

        return when (nearestAddress) {
            is AddressState.Blank -> Observable.just<OrderAction>(EmptyAction).startWithItem(
                MapAnimateCommandAction(location)
            )
            is AddressState.Input -> departure.startWithItem(
                MapAnimateCommandAction(location)
            )
            is AddressState.Edit,
            is AddressState.Confirmed,
            is AddressState.LandingPointSelected ->

                departure.startWithItem(
                    MapAnimateCommandAction(nearestAddress.address.location)
                )
        }
    }

    /**
     * Errors collapse to AddressState.Blank, so buildAddressActions always gets a pair. The map
     * can therefore still move to the initial location when geocoding fails.
     */
    private fun resolveNearestAddress(initialLocation: Location): Single<Pair<Location, AddressState>> {
        return addressInteractor.getAddress(
            initialLocation,
            AddressRequestType.START,
            AddressSourceType.AUTOPUT,
        )
            .doOnSubscribe { disposable = it }
            .onErrorReturnItem(AddressState.Blank)
            .map { Pair(initialLocation, it) }
    }

    /**
     * The departure always comes first. Only a Confirmed result adds a second animation to the
     * address's own location; that is the same flag value used for the earlier camera move.
     */
    private fun fetchNearestAddresses(nearestAddress: AddressState): Observable<OrderAction> = buildList<OrderAction> {
        add(DepartureFromLocationAction(nearestAddress.address))

        (nearestAddress as? AddressState.Confirmed)?.let {
            add(MapAnimateCommandAction(it.address.location, true))
        }
    }.let { Observable.fromIterable(it) }

    /**
     * The location cannot be null on this path, because it is built from a DepartureAction's
     * address in handleStartLocationChanged.
     */
    private fun toLocationAction(pair: Pair<Location?, OrderState>): OrderAction {
        val (location, state) = pair
        return when {
            state.isRouteOverviewMode ->
                OnPinLocationChanged(byHuman = false, location = location!!)

            else ->
                MapAnimateCommandAction(location = location!!)
        }
    }

    /**
     * Both coordinate pairs are geocoded independently and zipped, so one start action and one end
     * action are always paired. A missing or failed start falls back to a location request, and a
     * missing or failed end falls back to NoOpAction.
     */
    private fun handleRouteChange(pair: Pair<DeeplinkParameterPassAction, OrderState>): Observable<OrderAction> {
        val (action, currentState) = pair

        val startSource: Observable<OrderAction> = if (action.startLatitude != null && action.startLongitude != null) {
            geocodeLocation(action.startLatitude, action.startLongitude)
                .map { selectNearestAddress(it) }
                .toObservable()
                .onErrorResumeWith(observableOf(RequiredAccuracyAction(LocationAccuracy.GPS_OR_NETWORK)))
        } else {
            observableOf(RequiredAccuracyAction(LocationAccuracy.GPS_OR_NETWORK))
        }

        val endSource: Observable<OrderAction> = if (action.endLatitude != null && action.endLongitude != null) {
            geocodeLocation(action.endLatitude, action.endLongitude)
                .map { toAddressListAction(it) }
                .toObservable()
                .onErrorResumeWith(observableOf(NoOpAction))
        } else {
            observableOf(NoOpAction)
        }

        return Observable.zip(startSource, endSource) { startAction, endAction ->
            val actions = mutableListOf(startAction, endAction)
            // A price change is added only when the state has neither a recommended price nor an
            // average taxi price. Emission order is start action, end action, then price.
            if (!currentState.isPriceRecommended && !currentState.hasAverageTaxiPrice()) {
                // The deeplink price is kept only when both geocodes succeeded. For example, if
                // the end coordinates are absent, the end action is NoOpAction, so
                // PriceChangeAction carries price = null.
                val price = if (startAction is DepartureAction && endAction is DestinationChangedAction) {
                    action.price
                } else {
                    null
                }
                actions.add(PriceChangeAction(price = price, isDeeplinkPrice = true))
            }
            actions
        }
            .flatMap { it.toActionsStream() }
    }

    private fun List<OrderAction>.toActionsStream() = observableFromList(this)

    /**
     * Logs the error and emits EmptyAction instead, so one failed lookup does not terminate the
     * merged effect stream.
     */
    private fun logAndRecover(error: Throwable): OrderAction {
        Timber.e(error)
        return EmptyAction
    }

    private fun isIdleState(state: OrderState) = !state.isRouteOverviewMode && !state.isDeeplinkParameterPassed

    private fun isPinConfirmed(it: OnPinLocationChanged) = it.byHuman

    private fun shouldDispose(it: MapDragEvent) = it.isStarted

    private fun hasAddressService(it: DepartureAction) = addressInteractor.isLandingPointsEnabled

    private fun isLocationOutsideBounds(it: Location) = !interactor.isWithinBounds(it)

    private fun selectNearestAddress(it: AddressState): OrderAction = DepartureAction(it.address)

    /**
     * Builds a destination list holding only the geocoded deeplink end address, with autobid taken
     * straight from the toggle.
     */
    private fun toAddressListAction(it: AddressState): OrderAction {
        val destinationActions = listOf(it.address)
        return DestinationChangedAction(
            updatedDestinations = destinationActions,
            isAutobidEnabled = featureToggler.isAutobidEnabled(),
        )
    }

    /**
     * Autobid is forced off when the list is empty, even if the toggle is on. For example,
     * removing the only destination from [A] gives an empty list, so isAutobidEnabled becomes
     * false.
     */
    private fun toAddressListResult(it: List<Address>): OrderAction {
        return DestinationChangedAction(
            updatedDestinations = it,
            isAutobidEnabled = featureToggler.isAutobidEnabled() && it.isNotEmpty(),
        )
    }

    private fun isAddressEditingAction(action: OrderAction): Boolean {
        return action is SelectOrderAction ||
            action is SetDestinationAction ||
            action is SwapDestinationsAction ||
            action is RemoveDestinationAction
    }

    /**
     * Each action rebuilds the whole destination list from the latest state. Select appends, Set
     * replaces the list with one item, Swap exchanges two positions, and Remove drops one index.
     * For example, removing index 1 from [A, B, C] gives [A, C].
     */
    private fun applyActionToList(data: Pair<OrderAction, OrderState>): List<Address> {
        val (action, state) = data
        return when (action) {
            is SelectOrderAction -> state.destinationList + action.address
            is SetDestinationAction -> listOf(action.destination)
            is SwapDestinationsAction -> {
                // The copy keeps the state's list unchanged. Collections.swap throws if either
                // index is outside the list.
                val newDestinations = state.destinationList.toMutableList()
                Collections.swap(newDestinations, action.secondIndex, action.firstIndex)
                newDestinations
            }
            is RemoveDestinationAction -> state.destinationList.filterIndexed { i, _ -> i != action.index }
            else -> error("Illegal action")
        }
    }

    private fun pairWithState(action: OrderAction, currentState: OrderState) =
        Pair(action, currentState)

    private fun Address.toLocation() = Location(latitude, longitude)

    private fun toLocation(action: DepartureAction): Location {
        return action.address.toLocation()
    }
}
