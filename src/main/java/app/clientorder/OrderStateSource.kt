/*
 * Declares what the order view reads and triggers: snapshot properties, Observable streams of
 * changes, boolean checks on cancel and driver state, and suspending calls that refresh, load or
 * send data. Several streams and the map state are star-projected, so implementers decide their
 * element types. Callers only see these element types as Any?.
 */
package app.clientorder

import com.obsazo.taxi.rides.core.data.data.WelleViaData
import com.obsazo.taxi.rides.core.data.data.DriverData
import com.obsazo.taxi.rides.core.data.data.OrdersData
import com.obsazo.taxi.rides.core.data.data.SafetyData
import com.obsazo.taxi.rides.core.data.data.city.CityData
import kotlinx.coroutines.flow.StateFlow
import io.reactivex.rxjava3.core.Observable

/**
 * Current order, tender, driver and city values, with Observable streams and suspending loaders for their
 * updates.
 */
interface OrderStateSource {
    val order: OrdersData
    val tender: WelleViaData
    val stageName: String

    val safetyData: SafetyData
    val city: CityData
    val driver: DriverData
    /**
     * Star-projected StateFlow: readers get the current value only as Any?.
     */
    val currentMapState: StateFlow<*>

    fun hasActiveTrip(): Boolean
    fun isOrderCompleted(): Boolean

    fun observeTender(): Observable<WelleViaData>
    fun observeTimer(): Observable<Long>
    fun observeRoute(): Observable<List<com.obsazo.taxi.rides.core.data.data.Location>>
    fun observePrice(): Observable<*>
    fun observeSafety(): Observable<*>
    fun observeMessages(): Observable<*>
    fun observeDriverLocation(): Observable<com.obsazo.taxi.rides.core.data.data.Location>
    fun observeOrder(): Observable<OrdersData>
    fun observeOrderStatus(): Observable<*>

    /**
     * Returns ArrayList<*>, unlike the typed ReasonData lists in CancelReasonPresenter.
     */
    fun getCancelReasons(): ArrayList<*>
    fun isCancelAllowed(): Boolean
    fun isDriverAccepted(): Boolean
    fun isDriverNearby(): Boolean
    fun isDriverFocused(): Boolean

    suspend fun refreshTender()
    suspend fun syncOrder()
    suspend fun refreshOrder()
    suspend fun loadOrderDetails()
    suspend fun loadDriverDetails()
    suspend fun loadChat()
    suspend fun fetchOrderStatus()
    /**
     * Takes the reason id as a Long, while sendCancelReason takes it as a String.
     */
    fun scheduleTimeout(reasonId: Long)
    suspend fun updatePrice(price: String)
    suspend fun logOrderAction(logAction: String)
    fun notifyDriver()
    fun clearDriverState()
    /**
     * Not a suspend function, unlike the loaders above, so it can be called outside a coroutine.
     */
    fun sendCancelReason(reasonId: String, text: String)
    fun closeOrder()
    fun runWithDriverFocus(isUserInterruptedFocusOnDriver: Boolean, block: () -> Unit)
    fun observeDriver(): Observable<DriverData>
    suspend fun repeatOrder()
    fun declineRepeatOrder()
    fun hasPaidCancellation(): Boolean

    fun observeMyLocation(): Observable<com.obsazo.taxi.rides.core.data.data.Location>
    /**
     * These two streams use types from order.model rather than the core data package used by the
     * other streams.
     */
    fun observeActionFlags(): Observable<order.model.OrderActionFlags>
    fun observeOrderModifications(): Observable<order.model.OrderModificationItem>
    /**
     * How often the order is re-read while this screen runs; null stops polling.
     */
    fun pollingIntervals(): kotlinx.coroutines.flow.Flow<Long?>
    fun isCancellationLocked(): Boolean
    fun isPassengerDoneNew(): Boolean
    fun isLocationTrackingDisabled(): Boolean
    fun chatScreenParams(): String?
    suspend fun cancelPriceChange()
    suspend fun markRideCompleted()
    // The extra items of the bottom-sheet list, below the driver and order cards.
    fun getExtraItems(): List<Any>
    fun isItemsLoading(): Boolean
    suspend fun loadItems()
    suspend fun reloadItems()
    fun openRoute()
    fun openInfo()
}
