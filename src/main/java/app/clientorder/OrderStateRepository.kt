package app.clientorder

import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.data.data.DriverData
import com.obsazo.taxi.rides.core.data.data.OrdersData
import com.obsazo.taxi.rides.core.data.data.SafetyData
import com.obsazo.taxi.rides.core.data.data.WelleViaData
import com.obsazo.taxi.rides.core.data.data.city.CityData
import com.obsazo.taxi.rides.managers.ClientCityManager
import com.obsazo.taxi.rides.storeddata.ClientWelleVia
import com.obsazo.taxi.rides.ui.client.orderaccepted.OrderCancelRepository
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.json.JSONObject
import order.model.OrderActionFlags
import order.model.OrderModificationItem
import app.ui.orders.ReviewAdapter

/**
 * The passenger's current order, read from the stored tender (ClientWelleVia) and the tender
 * stream of ClientCityManager; cancel reasons and order events go through OrderCancelRepository.
 */
class OrderStateRepository(
    private val masterTender: ClientWelleVia,
    private val cityManager: ClientCityManager,
    private val user: UserProfileStore,
    private val cancelRepository: OrderCancelRepository,
    private val arrivalTimeTracker: ArrivalTimeTracker
) : OrderStateSource {

    private val scope = MainScope()
    private var timeoutJob: Job? = null
    // Whether the map follows the driver; the user's own camera moves switch it off.
    private val driverFocus = MutableStateFlow(true)

    override val order: OrdersData get() = masterTender.ordersData ?: OrdersData()
    override val tender: WelleViaData get() = masterTender.tender ?: WelleViaData.EMPTY_TENDER
    override val stageName: String get() = cityManager.getStageName()
    override val safetyData: SafetyData get() = masterTender.getSafetyData() ?: SafetyData(JSONObject())
    override val city: CityData get() = user.getCity() ?: CityData()
    override val driver: DriverData get() = masterTender.driverData ?: DriverData()
    override val currentMapState: StateFlow<Boolean> = driverFocus

    override fun hasActiveTrip(): Boolean = masterTender.isOrderActive()

    override fun isOrderCompleted(): Boolean = tender.stage == "clientdone" || tender.stage == "driverdone"

    override fun observeTender(): Observable<WelleViaData> = cityManager.tenderSubject.hide()

    override fun observeTimer(): Observable<Long> = arrivalTimeTracker.observeLeftTime()

    override fun observeRoute(): Observable<List<com.obsazo.taxi.rides.core.data.data.Location>> =
        observeTender().map { it.driverDestinations?.toList() ?: emptyList() }

    override fun observePrice(): Observable<java.math.BigDecimal> =
        masterTender.listenOrderDataChange().filter { it.price != null }.map { it.price!! }

    override fun observeSafety(): Observable<SafetyData> =
        observeTender().filter { it.safetyData != null }.map { it.safetyData!! }

    override fun observeMessages(): Observable<String> = cityManager.messageSubject.hide()

    override fun observeDriverLocation(): Observable<com.obsazo.taxi.rides.core.data.data.Location> =
        observeTender().filter { it.driverData?.location != null }.map { it.driverData!!.location!! }

    override fun observeDriver(): Observable<DriverData> =
        observeTender().filter { it.driverData != null }.map { it.driverData!! }

    override fun observeOrder(): Observable<OrdersData> = masterTender.listenOrderDataChange()

    override fun observeOrderStatus(): Observable<ordermodel.DriverInfo> = cancelRepository.getOrderStatusFlow()

    override fun getCancelReasons(): ArrayList<*> = ArrayList(cancelRepository.getCancelReasons())

    override fun isCancelAllowed(): Boolean = masterTender.isOrderActive()

    override fun isDriverAccepted(): Boolean = masterTender.stage == "driveraccept"

    override fun isDriverNearby(): Boolean = masterTender.stage == "driverarrived"

    override fun isDriverFocused(): Boolean = driverFocus.value

    // The loaders re-publish the stored tender, so subscribers see the latest stored state.
    override suspend fun refreshTender() {
        masterTender.tender?.let { cityManager.setTender(it) }
    }

    override suspend fun syncOrder() = refreshTender()

    override suspend fun refreshOrder() {
        masterTender.ordersData?.let { masterTender.setOrderData(it) }
    }

    override suspend fun loadOrderDetails() = refreshOrder()

    override suspend fun loadDriverDetails() = refreshTender()

    override suspend fun loadChat() = refreshTender()

    override suspend fun fetchOrderStatus() = refreshTender()

    /**
     * Once the driver's late-arrival time has passed, the order is cancelled with this reason.
     */
    override fun scheduleTimeout(reasonId: Long) {
        timeoutJob?.cancel()
        val lateAt = tender.getLateArrivalTimeInMilliseconds() ?: return
        timeoutJob = scope.launch {
            delay(lateAt - System.currentTimeMillis())
            if (isDriverAccepted()) sendCancelReason(reasonId.toString(), "")
        }
    }

    override suspend fun updatePrice(price: String) {
        cancelRepository.sendOrderUpdate(orderParams() + ("price" to price))
    }

    override suspend fun logOrderAction(logAction: String) {
        cancelRepository.sendOrderUpdate(orderParams() + ("action" to logAction))
    }

    override fun notifyDriver() {
        scope.launch { runCatching { cancelRepository.sendOrderUpdate(orderParams() + ("stage" to "clientcoming")) } }
    }

    override fun clearDriverState() {
        masterTender.edit().setDriverData(null).apply()
        masterTender.tender?.let { cityManager.tenderSubject.accept(it) }
    }

    override fun sendCancelReason(reasonId: String, text: String) {
        val reason = cancelRepository.getRejectReasons()?.firstOrNull { it.id.toString() == reasonId }
        scope.launch { cancelRepository.sendOrderCancel(reason, text) }
    }

    override fun closeOrder() {
        timeoutJob?.cancel()
        cityManager.resetTender()
    }

    override fun runWithDriverFocus(isUserInterruptedFocusOnDriver: Boolean, block: () -> Unit) {
        driverFocus.value = !isUserInterruptedFocusOnDriver
        if (driverFocus.value) block()
    }

    // After the driver cancelled, the passenger asks for the same order again, or declines and closes it.
    override suspend fun repeatOrder() {
        cancelRepository.requestOrderRepeat(orderParams())
    }

    override fun declineRepeatOrder() = closeOrder()

    override fun hasPaidCancellation(): Boolean = !order.paidCancellation.isNullOrEmpty()

    private fun orderParams(): Map<String, String> = mapOf(
        "v" to "6",
        "order_id" to (masterTender.tender?.orderId?.toString() ?: ""),
        "tender_id" to (masterTender.tender?.id ?: ""),
        "uuid" to (masterTender.tender?.uuid ?: "")
    ).filterValues { it.isNotBlank() }

    private val currencyFormatter by lazy { app.util2.DefaultCurrencyFormatter(user) }
    private val extraItems = ArrayList<Any>()
    private var itemsLoading = false

    // The passenger waits at the pickup point, so that point stands for the passenger's place.
    override fun observeMyLocation(): Observable<com.obsazo.taxi.rides.core.data.data.Location> =
        observeTender().filter { it.ordersData?.fromLocation1 != null }.map { it.ordersData!!.fromLocation1!! }

    override fun observeActionFlags(): Observable<OrderActionFlags> = observeTender().map {
        OrderActionFlags(it.stage.orEmpty(), it.ordersData ?: order, it.orderModification
            ?: com.obsazo.taxi.rides.core.data.data.editorder.OrderModificationData(), it.orderModification != null, false)
    }

    // The stored tender's modification stream: the last change, then each one as it arrives.
    override fun observeOrderModifications(): Observable<OrderModificationItem> =
        masterTender.orderModificationObservable.map { OrderModificationItem(masterTender.ordersData, it, currencyFormatter) }

    // The order is re-read every 10 seconds while a trip is active.
    override fun pollingIntervals(): kotlinx.coroutines.flow.Flow<Long?> =
        kotlinx.coroutines.flow.flowOf(if (hasActiveTrip()) 10_000L else null)

    // Once the ride has started, the order can no longer be cancelled.
    override fun isCancellationLocked(): Boolean = tender.stage == "driverstarttheride"

    override fun isPassengerDoneNew(): Boolean = order.isStatusDone

    // The driver is not tracked on the map once the passenger moved the camera away from him.
    override fun isLocationTrackingDisabled(): Boolean = !driverFocus.value

    // The support chat opens on its default department.
    override fun chatScreenParams(): String? = null

    override suspend fun cancelPriceChange() {
        val id = tender.orderModification?.id ?: return
        cancelRepository.sendOrderUpdate(orderParams() + mapOf("modification_id" to id.toString(), "status" to "cancel"))
    }

    override suspend fun markRideCompleted() {
        cancelRepository.sendOrderUpdate(orderParams() + ("stage" to "clientdone"))
    }

    override fun getExtraItems(): List<Any> = extraItems

    override fun isItemsLoading(): Boolean = itemsLoading

    // The extra items are the driver's reviews summary: rating and review count.
    override suspend fun loadItems() {
        itemsLoading = true
        extraItems.clear()
        driver.takeIf { it.reviewCount > 0 }?.let {
            extraItems.add(ReviewAdapter.ReviewItem("\u2605 ${it.rating} \u00b7 ${it.reviewCount}"))
        }
        itemsLoading = false
    }

    override suspend fun reloadItems() = loadItems()

    // Showing the whole route stops the camera from following the driver.
    override fun openRoute() {
        driverFocus.value = false
    }

    // The order's info is the stored order, re-published to its subscribers.
    override fun openInfo() {
        masterTender.ordersData?.let { masterTender.setOrderData(it) }
    }
}
