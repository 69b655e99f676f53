/*
 * Keeps a map screen's state in Rx subjects: the pin location, a polling switch, a map style, an
 * ETA marker state and a follow mode. observeDriverRoute pairs the debounced pin with the map
 * style and asks the repository for free drivers every 10 seconds while the switch is on. It also
 * writes loading flags and the ETA into the marker state, then diffs each driver list against the
 * previous one. observeState polls blops around the pin every 10 seconds while follow mode is on
 * and diffs them the same way. Neither stream emits until setPinLocation has been called, and the
 * driver route also waits for setMapStyle.
 */
package driver.tracking

import app.blop.BlopMarker
import app.blop.BlopTexts
import app.common.RxUtils
import app.coroutines.RequestExecutor
import app.debug.DebugSettings
import features.FeatureToggler
import app.order.DriverMarker
import app.order.MapEta as MapMarker
import app.order.MarkerAction
import app.order.RouteMarker
import app.orderform.OrderFormRepository
import app.prefs.PreferenceCleaner
import com.obsazo.taxi.rides.city.passenger.order_form.domain.entity.PinLocationException
import com.obsazo.taxi.rides.core.data.data.Location
import kotlinx.coroutines.flow.Flow
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle
import kotlinx.coroutines.flow.map
import app.geo.LocationSettings
import java.util.concurrent.TimeUnit

class DriverLocationTracker(
    private val repository: OrderFormRepository,
    private val dataStoreFacade: PreferenceCleaner,
    private val featureToggler: FeatureToggler,
    private val networkCallExecutor: RequestExecutor
) : DriverLocationSource {

    companion object

    /**
     * Read only through debouncedLocation, so it drives the driver route; pinLocationRelay gets
     * the same values and drives the blops, the initial location and the bounds check.
     */
    private val locationRelay = io.reactivex.rxjava3.subjects.BehaviorSubject.create<Location>()
    private val pinLocationRelay = io.reactivex.rxjava3.subjects.BehaviorSubject.create<Location>()
    /**
     * Has no initial value, so until setActive is called every polling tick is filtered out.
     */
    private val routeEnabledRelay = io.reactivex.rxjava3.subjects.BehaviorSubject.create<Boolean>()
    /**
     * Has no default, and combineLatest needs one value from each source, so the driver route
     * stays silent until setMapStyle is called once.
     */
    private val mapStyleRelay = io.reactivex.rxjava3.subjects.BehaviorSubject.create<String>()
    /**
     * Starts empty; currentState falls back to defaultState until the first write.
     */
    private val stateRelay = io.reactivex.rxjava3.subjects.BehaviorSubject.create<MapMarker>()
    /**
     * Defaults to false, so observeState first emits an empty blop list.
     */
    private val followModeRelay = io.reactivex.rxjava3.subjects.BehaviorSubject.createDefault(false)
    private var zoomDisplayingEnabled = false

    override fun getCurrentLocation(): Location = repository.getLocationOrDefault()

    /**
     * Results are delivered on the Android main thread.
     */
    override fun getLocationSettings(): Single<LocationSettings> = repository.getLocationSettingsOnce()
        .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())


    /**
     * The tracking toggle is read once per call, so a stream already returned does not switch if
     * the toggle changes later; equal consecutive states are dropped.
     */
    override fun observeEta(): Observable<MapMarker> =
        if (isTrackingEnabled()) stateRelay.distinctUntilChanged()
        else Observable.just(MapMarker.default())

    /**
     * switchMap restarts the 10-second poll on each new location and style pair, and the first
     * tick fires at once. concatMapSingle waits for each request before starting the next. A null
     * ETA leaves the state's minutes and coordinates as they were. doOnError resets the state but
     * still passes the error on, which ends the stream. The first list passes through scan
     * undiffed.
     */
    override fun observeDriverRoute(): Observable<List<DriverMarker>> = Observable
        .combineLatest(debouncedLocation(), observeMapStyle()) { location, source ->
            location to source
        }
        .switchMap { (location, style) ->
            Observable.interval(0, 10, TimeUnit.SECONDS)
                .map { location to style }
                .filter { routeEnabledRelay.value == true }
                .doOnNext { stateRelay.onNext(currentState().copy(isLoading = true)) }
                .concatMapSingle { (location, style) ->
                    repository.observeFreeDrivers(style, location)
                        .doOnSuccess { state -> pushState(state?.eta ?: return@doOnSuccess, location.latitude, location.longitude) }
                        .map { it.driverMarkers }
                }
        }
        .hide()
        .scan { prev, next -> diffDriverMarkers(prev, next) }
        .doOnNext { stateRelay.onNext(currentState().copy(isLoading = false)) }
        .doOnError { stateRelay.onNext(defaultState()) }

    /**
     * Passes the repository's observeUserPhone stream through unchanged.
     */
    override fun observeAvatarUrl(): Observable<String> = repository.observeUserPhone()

    /**
     * Emits true only for a stored true; a missing value becomes false.
     */
    override fun observeZoomDisplayingEnabled(): Flow<Boolean> = dataStoreFacade.observeValue(DebugSettings.INSTANCE.zoomLevelKey, false).map { it == true }

    /**
     * flatMapSingle lets requests overlap, so responses may arrive out of tick order. As in the
     * driver route, the first emission passes through scan undiffed, carrying the actions the
     * repository set.
     */
    override fun observeState(): Observable<Triple<List<BlopMarker>, BlopTexts, Boolean>> = Observable
        .combineLatest(pinLocationRelay, followModeRelay) { location, isChatEnabled ->
            location to isChatEnabled
        }
        .switchMap { (location, enabled) ->
            when {
                // Passed through diffMarkers, this empty list turns every live blop into a REMOVE,
                // clearing them from the map.
                !enabled -> Observable.just(emptyList<BlopMarker>() to BlopTexts())

                else -> Observable.interval(0, 10, TimeUnit.SECONDS)
                    .flatMapSingle {
                        // rxSingle bridges the suspend call into a Single. A failed fetch becomes
                        // an empty list, so the diff marks the previous blops as removed instead
                        // of ending the stream.
                        rxSingle {
                            networkCallExecutor.execute {
                                repository.fetchBlops(location)
                            }
                        }.onErrorReturn { emptyList<BlopMarker>() to BlopTexts() }
                    }
            }.map { (routePoints, texts) ->
                Triple(routePoints, texts, enabled)
            }
        }
        .scan { prev, next ->
            Triple(
                diffMarkers(prev.first, next.first),
                next.second,
                next.third
            )
        }

    override suspend fun cancelOrder(id: Long) {
        // Exceptions from the delete reach the caller; no marker state is changed here.
        networkCallExecutor.execute { repository.deleteBlop(id) }
    }

    /**
     * Needs at least two markers, none at exactly (0.0, 0.0). For example, [(0,0), (55.7,37.6)]
     * gives false, and a single valid point also gives false.
     */
    override fun isAllowed(routeMarkers: List<RouteMarker>): Boolean =
        routeMarkers.size > 1 && routeMarkers.all {
            it.location.latitude != 0.0 || it.location.longitude != 0.0
        }

    override suspend fun getBlop(id: Long) = networkCallExecutor.execute { repository.fetchBlop(id) }

    /**
     * The order is pin, then last location, then the repository stream, then the repository's
     * default. Both repository lookups run eagerly, even when the pin wins.
     */
    override fun getInitialLocation(): Single<Location> {
        val pinLocation = pinLocationRelay.value
        val lastLocation = repository.getLastLocation()
        val locationFromRepository = repository.getLocationOrDefault()
        return pinLocation?.let { RxUtils.justSingle(it) }
            ?: lastLocation?.let { RxUtils.justSingle(it) }
            ?: locationOnIo().switchIfEmpty(RxUtils.justSingle(locationFromRepository))
    }

    /**
     * The driver route sees this location after a 500 ms debounce; the blop stream sees it at
     * once.
     */
    override fun setPinLocation(location: Location) {
        locationRelay.onNext(location)
        pinLocationRelay.onNext(location)
    }

    override fun setMapStyle(enabled: Boolean) {
        // The chosen string is passed as-is to observeFreeDrivers.
        mapStyleRelay.onNext(if (enabled) "map_arc" else "map")
    }

    override fun setActive(enabled: Boolean) {
        // Only gates ticks; it does not restart the interval, so after re-enabling, the next
        // request waits up to 10 seconds.
        routeEnabledRelay.onNext(enabled)
    }

    override fun isDriverOnline(): Boolean = repository.isDrawArcEnabled()
    /**
     * Inclusive: a distance of exactly 10 counts as within bounds.
     */
    override fun isWithinBounds(location: Location): Boolean =
        getCurrentOrLastLocation().distanceTo(location) <= 10f

    override fun getCurrentOrLastLocation(): Location =
        pinLocationRelay.value ?: getCurrentLocation()

    override fun isSmoothingEnabled(): Boolean = featureToggler.isSmoothingEnabled()

    override fun toggleFollowMode() {
        // A false (or missing) value becomes true, and true becomes false.
        followModeRelay.onNext(followModeRelay.value != true)
    }

    override fun showRouteOverlay() {
        // copy keeps the loading flag, ETA and coordinates.
        stateRelay.onNext(currentState().copy(isMoving = true))
    }

    override fun enablePinMode() {
        stateRelay.onNext(currentState().copy(isLoading = true, isMoving = false))
    }

    /**
     * With no pin set, PinLocationException is thrown inside the executor block. After the blop is
     * created, the pin is reset to the repository location, which restarts both polling streams.
     */
    override suspend fun search(text: String) {
        networkCallExecutor.execute {
            val location = pinLocationRelay.value ?: throw PinLocationException()
            repository.createBlop(location, text)
            setPinLocation(repository.getLocationOrDefault())
        }
    }

    /** Whether the map shows its zoom level, as the map's last state set it (off until then). */
    override fun isZoomDisplayEnabled(): Boolean = zoomDisplayingEnabled

    override fun setZoomDisplayingEnabled(enabled: Boolean) {
        zoomDisplayingEnabled = enabled
    }

    /** The blops around the pin, as observeState lists them. */
    override fun observeList(): Observable<List<BlopMarker>> = observeState().map { it.first }

    /** The point the blops are loaded around: the pin, else the current location. */
    override fun currentOrder(): Location = getCurrentOrLastLocation()

    /** Loads the blops around the point again (after a blop could not be deleted, it shows again). */
    override fun restoreOrder(location: Location) = setPinLocation(location)

    /** Stops following: the blops' list empties. */
    override fun reset() {
        followModeRelay.onNext(false)
    }

    override fun isTrackingEnabled(): Boolean = featureToggler.isTrackingEnabled()

    /**
     * The Maybe may complete empty; getInitialLocation then falls back to the repository default.
     */
    fun locationOnIo(): Maybe<Location> = repository.observeLocation()
        .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())

    /**
     * Pin changes less than 500 ms apart collapse into the last one.
     */
    private fun debouncedLocation(): Observable<Location> = locationRelay.debounce(500, TimeUnit.MILLISECONDS)

    private fun observeMapStyle(): Observable<String> = mapStyleRelay.distinctUntilChanged()

    private fun currentState(): MapMarker = stateRelay.value ?: defaultState()

    /**
     * Carries the current tracking toggle so consumers can tell whether the feature is on.
     */
    private fun defaultState(): MapMarker = MapMarker.default().copy(
        isFeatureEnabled = isTrackingEnabled()
    )

    /**
     * Only minutes and coordinates change; the loading and moving flags are kept.
     */
    private fun pushState(eta: Int, latitude: Double, longitude: Double) {
        stateRelay.onNext(currentState().copy(minutes = eta, latitude = latitude, longitude = longitude))
    }

    /**
     * REMOVE entries count as gone, so an id that returns after removal is created again. Example:
     * prev [A(UPDATE), B(REMOVE)] and next [B, C] give [B CREATE, C CREATE, A REMOVE]. On the
     * following round, A is filtered out entirely.
     */
    private fun diffMarkers(prev: List<BlopMarker>, next: List<BlopMarker>): List<BlopMarker> {
        val updatedOrCreated = next.map { marker ->
            val previous = prev.find { it.id == marker.id && it.action != MarkerAction.REMOVE }
            marker.copy(action = if (previous != null) MarkerAction.UPDATE else MarkerAction.CREATE)
        }

        val removed = prev
            .filter { it.action != MarkerAction.REMOVE }
            .filter { marker -> next.none { it.id == marker.id } }
            .map { it.copy(action = MarkerAction.REMOVE) }

        return updatedOrCreated + removed
    }

    /**
     * Same create, update and remove rules as diffMarkers, plus a bearing for each driver from its
     * previous position.
     */
    private fun diffDriverMarkers(prev: List<DriverMarker>, next: List<DriverMarker>): List<DriverMarker> {
        val updatedOrCreated = next.map { marker ->
            val previous = prev.find { it.id == marker.id && it.action != MarkerAction.REMOVE }

            val action = if (previous != null) MarkerAction.UPDATE else MarkerAction.CREATE
            // Zero when there is no previous marker, but that case is handled before distance is
            // checked.
            val distance = previous?.location?.distanceTo(marker.location) ?: 0f

            val bearing = when {
                previous == null -> marker.location
                // Если движение совершенно незначительное, просто оставляем предыдущий bearing
                distance < 10f -> marker.location.copy(bearing = previous.location.bearing)
                // Иначе вычисляем новый bearing и приводим его к диапазону [0, 360)
                else -> marker.location.copy(bearing = normalizeBearing(previous.location.bearingTo(marker.location)))
            }
            // The variable named bearing holds the whole adjusted location.
            marker.copy(
                location = bearing,
                action = action
            )
        }

        val removed = prev
            .filter { it.action != MarkerAction.REMOVE }
            .filter { marker -> next.none { it.id == marker.id } }
            .map { it.copy(action = MarkerAction.REMOVE) }

        return updatedOrCreated + removed
    }

    /**
     * Adds 360 once to negative inputs, then wraps. For example, -90 becomes 270 and 370 becomes
     * 10.
     */
    private fun normalizeBearing(bearing: Float): Float {
        val normalized = if (bearing >= 0) bearing else bearing + 360f
        return normalized % 360f
    }
}
