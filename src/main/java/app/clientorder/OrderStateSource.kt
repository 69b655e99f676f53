package app.clientorder

import com.obsazo.taxi.rides.core.data.data.WelleViaData
import com.obsazo.taxi.rides.core.data.data.DriverData
import com.obsazo.taxi.rides.core.data.data.OrdersData
import com.obsazo.taxi.rides.core.data.data.SafetyData
import com.obsazo.taxi.rides.core.data.data.city.CityData
import kotlinx.coroutines.flow.StateFlow as M_2
import io.reactivex.rxjava3.core.Observable as n_2

/**
 * Current order, tender, driver and city values, with n_2 streams and suspending loaders for their
 * updates.
 */
interface OrderStateSource {
    val order: OrdersData
    val tender: WelleViaData
    val stageName: String

    val safetyData: SafetyData
    val city: CityData
    val driver: DriverData
    val currentMapState: M_2<*>

    fun hasActiveTrip(): Boolean
    fun isOrderCompleted(): Boolean

    fun observeTender(): n_2<WelleViaData>
    fun observeTimer(): n_2<Long>
    fun observeRoute(): n_2<List<com.obsazo.taxi.rides.core.data.data.Location>>
    fun observePrice(): n_2<*>
    fun observeSafety(): n_2<*>
    fun observeMessages(): n_2<*>
    fun observeDriverLocation(): n_2<com.obsazo.taxi.rides.core.data.data.Location>
    fun observeOrder(): n_2<OrdersData>
    fun observeOrderStatus(): n_2<*>

    fun getCancelReasons(): ArrayList<*>
    fun isCancelAllowed(): Boolean
    fun isDriverAccepted(): Boolean
    fun isDriverNearby(): Boolean
    fun isDriverFocused(): Boolean

    /**
     * These loaders suspend, so they must be called from a coroutine.
     */
    suspend fun refreshTender()
    suspend fun syncOrder()
    suspend fun refreshOrder()
    suspend fun loadOrderDetails()
    suspend fun loadDriverDetails()
    suspend fun loadChat()
    suspend fun fetchOrderStatus()
    /**
     * Takes a Long reason id, while sendCancelReason takes the id as a String.
     */
    fun scheduleTimeout(reasonId: Long)
    suspend fun updatePrice(price: String)
    suspend fun logOrderAction(logAction: String)
    fun notifyDriver()
    fun clearDriverState()
    fun sendCancelReason(reasonId: String, text: String)
    fun closeOrder()
    fun runWithDriverFocus(isUserInterruptedFocusOnDriver: Boolean, block: () -> Unit)
    fun observeDriver(): n_2<DriverData>
    suspend fun repeatOrder()
    fun declineRepeatOrder()
    fun hasPaidCancellation(): Boolean

    fun observeMyLocation(): n_2<com.obsazo.taxi.rides.core.data.data.Location>
    fun observeActionFlags(): n_2<order.model.OrderActionFlags>
    fun observeOrderModifications(): n_2<order.model.OrderModificationItem>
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
