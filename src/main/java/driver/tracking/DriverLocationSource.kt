/*
 * Only the contract is declared here. One-shot map data comes as an RxJava Single and streamed
 * data as an Observable, the zoom flag as a coroutine Flow, and cancelling an order, searching and
 * fetching a blop are suspend functions. A caller therefore needs both an Rx subscription and a
 * coroutine scope.
 */
package driver.tracking

import app.blop.BlopMarker
import app.blop.BlopTexts
import app.geo.LocationSettings
import app.order.DriverMarker
import app.order.MapEta
import app.order.RouteMarker
import com.obsazo.taxi.rides.core.data.data.Location
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.flow.Flow

/**
 * The order form's map: where the passenger is and the pin, the free drivers around it with their ETA,
 * and the notes (blops) passengers leave on the map. DriverLocationTracker (this package) implements it.
 */
interface DriverLocationSource {
    /**
     * Returns a Location synchronously, unlike getInitialLocation, which arrives through a Single.
     */
    fun getCurrentLocation(): Location
    fun getLocationSettings(): Single<LocationSettings>
    fun observeEta(): Observable<MapEta>
    fun observeDriverRoute(): Observable<List<DriverMarker>>
    fun observeAvatarUrl(): Observable<String>
    /**
     * The one member streamed as a coroutine Flow rather than an Rx Observable.
     */
    fun observeZoomDisplayingEnabled(): Flow<Boolean>
    /**
     * Blop markers, their texts and a Boolean arrive together as one Triple, so a consumer gets
     * all three in a single emission.
     */
    fun observeState(): Observable<Triple<List<BlopMarker>, BlopTexts, Boolean>>
    suspend fun cancelOrder(id: Long)
    fun isAllowed(routeMarkers: List<RouteMarker>): Boolean
    /**
     * Suspends for a single blop by id; observeList and observeState stream markers instead.
     */
    suspend fun getBlop(id: Long): BlopMarker
    fun getInitialLocation(): Single<Location>
    fun setPinLocation(location: Location)
    fun setMapStyle(enabled: Boolean)
    fun setActive(enabled: Boolean)
    fun isDriverOnline(): Boolean
    fun isWithinBounds(location: Location): Boolean
    fun getCurrentOrLastLocation(): Location
    fun isSmoothingEnabled(): Boolean
    fun isTrackingEnabled(): Boolean
    fun toggleFollowMode()
    fun showRouteOverlay()
    fun enablePinMode()
    suspend fun search(text: String)
    fun isZoomDisplayEnabled(): Boolean
    fun setZoomDisplayingEnabled(enabled: Boolean)
    fun observeList(): Observable<List<BlopMarker>>
    /**
     * Both this and restoreOrder deal in a Location, not an order object.
     */
    fun currentOrder(): Location
    fun restoreOrder(location: Location)
    fun reset()
}
