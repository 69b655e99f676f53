/*
 * Runs the passenger's driver-search screen. It subscribes to the ride repository's stage,
 * watcher, bid-withdrawal and reaction streams, and it keeps a pending fare that the minus and
 * plus buttons change and raiseFare submits. Repository data becomes ClientSearchDriverViewState
 * updates and one-off commands. The lifecycle calls must pair up: onStart adds subscriptions that
 * onStop clears, startRefreshing starts a ten-second driver poll that onStop stops, and
 * startStageTracking runs a random-driver timer only while the order is forwarding and drivers
 * have loaded. Server calls go through launchCatching on viewModelScope, and onDestroy releases
 * the adapter, handler callbacks and remaining subscriptions.
 */
package app.resources3

import android.location.Location
import android.os.Handler
import androidx.lifecycle.viewModelScope
import bids.BidAdapter
import bids.BidListener
import app.tags.Tag
import com.obsazo.taxi.rides.core.common.mvvm.BaseViewModel
import com.obsazo.taxi.rides.core.data.CurrencyFormatter
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.data.data.BidData
import com.obsazo.taxi.rides.core.data.data.WelleViaData
import com.obsazo.taxi.rides.core.data.data.DriverData
import com.obsazo.taxi.rides.core.data.data.OrdersData
import com.obsazo.taxi.rides.core.data.data.appsectors.client.ClientAppCitySectorData
import com.obsazo.taxi.rides.core.data.data.Location as LocationData
import com.obsazo.taxi.rides.core.network_api.network.NetworkException
import com.github.terrakok.cicerone.Router
import com.jakewharton.rxrelay3.BehaviorRelay
import app.ride.api.DistanceFormatter
import app.ride.api.ResourceProvider
import app.coroutines.launchCatching
import app.resources.AlertIcon
import app.common.empty
import extensions.orZero
import features.FeatureToggler
import app.ride.ui.OrderAddressFormatter
import app.geo.LocationController
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.math.BigDecimal
import java.util.Random
import java.util.concurrent.TimeUnit
import app.analytics.mapper.OrderDtoMapper.INSTANCE as OrderDtoMapper
import org.json.JSONObject
import app.result.StringRes
import kotlinx.coroutines.Job as CoroutineJob
import app.navigation.screens.OrderActions
import app.navigation.screens.RideRepository
import app.ui.theme.ThemeColor
import cityradar.AnnouncePriceCommand
import cityradar.ClearSelectedDriverCommand
import cityradar.DismissTimeoutRepeatDialogCommand
import cityradar.SelectRandomDriverCommand
import cityradar.SetOrderTypeAction
import cityradar.ShowCancelDialogCommand
import cityradar.ShowLocationCommand
import cityradar.ShowReactionCommand
import app.resources3.SearchStopReason as RepeatOrderReason
import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsManager

class CityRadarViewModel(
    private val user: UserProfileStore,
    private val orderCancelInteractor: SuccessActionRunner,
    private val analytics: AnalyticsManager,
    private val cityCourierAnalytics: OrderActions,
    private val appLocationManager: LocationController,
    private val welleViaGateway: RideRepository,
    private val priceGenerator: CurrencyFormatter,
    private val interactor: RideOrderActions,
    private val distanceConverter: DistanceFormatter,
    private val resourceManager: ResourceProvider,
    private val sector: ClientAppCitySectorData,
    private val router: Router,
    private val featureToggler: FeatureToggler
) : BaseViewModel<ClientSearchDriverViewState>(ClientSearchDriverViewState()) {

    /**
     * Map position used for the driver poll, set by updateOrderLocation from the first route point
     * or the last device location. It stays null until updateRoute runs, and refreshTask skips the
     * request while it is null.
     */
    private var location: Location? = null

    // set once the city center has been used as a fallback map position
    private var locationFetched = false
    /**
     * Guards trackRadarView so the radar view event is logged on the first onStart only, not on
     * every return to the screen.
     */
    private var statsSent = false
    /**
     * Subscription made by startStageTracking; it is replaced on each call and disposed in onStop
     * and onDestroy.
     */
    private var stageDisposable: Disposable? = null
    /**
     * Subscription to the random-driver timer; startPollingTimer replaces it and stopForwarding
     * disposes it.
     */
    private var forwardingDisposable: Disposable? = null
    private var handler = Handler()

    /**
     * Subscriptions that live for the whole view model, added in init and cleared only in
     * onDestroy.
     */
    private val disposables = CompositeDisposable()

    /**
     * Subscriptions added in onStart and cleared in onStop, so repeated start and stop cycles do
     * not stack duplicate listeners.
     */
    private val bidsDisposables = CompositeDisposable()

    // becomes true once free drivers have been loaded at least once
    private val driversLoadedRelay = BehaviorRelay.createDefault(false)
    /**
     * Self-rescheduling loop: each run requests nearby drivers, then posts itself again 10 seconds
     * later. It keeps going until the callbacks are removed in onStop or onDestroy.
     */
    private val refreshTask: Runnable = Runnable {
        location?.let { fetchNearbyDrivers(it) }
        handler.postDelayed(refreshTask, 10000L)
    }
    /**
     * Local list of bids read from the repository in init; the timeout, withdrawal and failure
     * handlers remove entries from it, and setBidsState hands it to the adapter.
     */
    private var bids: ArrayList<BidData>? = null
    private var ordersData: OrdersData? = null
    var bidsAdapter: BidAdapter? = null
        private set
    /**
     * Fare the passenger is composing with the minus and plus buttons. It can differ from
     * ordersData.price until raiseFare succeeds or a repeated order reloads it.
     */
    private var price: BigDecimal? = null

    private var createdTimeMillis: Long = 0

    /**
     * Every stream is observed on the main thread, because each handler updates view state or
     * sends commands.
     */
    init {
        disposables.add(
            welleViaGateway.getStageRelay()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { tender: WelleViaData -> onTenderStage(tender) }
        )
        disposables.add(
            welleViaGateway.getOrderCompetitors()
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { competitors -> onBidsLoaded(competitors) }
        )
        // distinctUntilChanged drops a repeated id, which is why onTenderDeleted pushes 0L back
        // into this relay after handling a withdrawal.
        disposables.add(
            welleViaGateway.getTenderDeleteIdRelay()
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { id -> onTenderDeleted(id) }
        )
        disposables.add(
            welleViaGateway.getReactionSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { message -> sendCommand(ShowToastMessageCommand(message?.toString())) }
        )
        bids = welleViaGateway.bids
        val order = welleViaGateway.getOrdersData()
        ordersData = order
        // The bid adapter and its listener exist only when the repository already holds an order;
        // otherwise bidsAdapter stays null and every adapter call below is skipped.
        if (order != null) {
            val bidListener = object : BidListener {
                override fun onBidDeclined(bid: BidData, adapterPosition: Int, smKey: Int) {
                    sendBidStatus(bid, "decline")
                    ordersData?.let { cityCourierAnalytics.completeOrder(it, bid.driverId) }
                    analytics.logEvent(AnalyticsEvent.CLIENT_BID_DECLINE_BUTTON_CLICK)
                }

                override fun onBidShown(bid: BidData) {
                    trackBidView(bid, order)
                    cityCourierAnalytics.rejectOrder(order, bid.driverId)
                }

                override fun onReactionSelected(id: Int, offerId: Long?) {
                    viewModelScope.launchCatching {
                        interactor.sendEmoji(id, offerId)
                    }
                }

                // An expired bid is removed from the repository before the list is redrawn with
                // the repeat flag set.
                override fun onBidExpired(bid: BidData) {
                    removeBidFromService(bid)
                    setBidsState(true)
                }

                override fun onBidAccepted(bid: BidData, adapterPosition: Int, smKey: Int) {
                    sendBidStatus(bid, "accept")
                    ordersData?.let { cityCourierAnalytics.acceptOrder(it, bid.driverId) }
                    analytics.logEvent(AnalyticsEvent.CLIENT_BID_ACCEPT_BUTTON_CLICK)
                }

                override fun onReactionClicked(adapterPosition: Int, fromActivities: Boolean) {
                    sendCommand(ShowReactionCommand(adapterPosition, fromActivities))
                }
            }
            bidsAdapter = BidAdapter(
                order,
                priceGenerator,
                distanceConverter,
                bidListener,
                featureToggler.isBidDetailsEnabled()
            )
        }
        // The pending fare starts equal to the order price, so both fare buttons begin disabled in
        // updateCurrencySteps.
        price = ordersData?.price
        updateCurrencySteps()

        // Reads the order from the repository, creating it there if absent, and falls back to the
        // current time when it has no creation time.
        createdTimeMillis = welleViaGateway.getOrderAndCreateIfNotExist().createdTime?.time ?: System.currentTimeMillis()
    }

    private fun trackBidView(bid: BidData, order: OrdersData) {
        // Status is raise_requested only when the driver asks more than the client offered, for
        // example 130 against 120. An equal or lower price, or a missing bid price treated as
        // zero, counts as accepted.
        val bidStatus = if ((bid.price ?: BigDecimal.ZERO) > bid.originalPrice) "raise_requested" else "accepted"
        val tags = bid.labels?.map { label -> label.text }
        val yourPrice = bid.originalPrice == bid.price
        analytics.logEventWithParams(
            AnalyticsEvent.PASSENGER_BID_VIEW,
            "bid_status" to bidStatus,
            "order_id" to order.id,
            "driver_id" to bid.driverId,
            "currency" to order.currencyCode,
            "client_price" to bid.originalPrice,
            "driver_price" to bid.price,
            "tags" to tags.toString(),
            "your_price" to yourPrice.toString()
        )
    }

    /**
     * Logs a fare raise with the raise amount as the new price minus the order price. For example,
     * 150 against an order price of 120 logs amount_raise 30; the amount is omitted when either
     * price is null, and price defaults to zero.
     */
    fun trackRaiseFare(newPrice: BigDecimal?, order: OrdersData) {
        val params = HashMap<String, Any?>()
        params["currency"] = order.currencyCode
        if (newPrice != null && order.price != null) {
            params["amount_raise"] = newPrice.subtract(order.price ?: newPrice)
        }
        params["order_id"] = order.id
        params["price"] = order.price ?: BigDecimal.ZERO
        analytics.logEventWithMap(AnalyticsEvent.PASSENGER_RADAR_RAISE_FARE, params)
    }

    fun trackCancelBidsLimit() {
        val orderData = welleViaGateway.getOrdersData()
        analytics.logEventWithParams(
            AnalyticsEvent.CITY_CLIENT_ORDER_CANCEL_BIDS_LIMIT_VIEW,
            "order_id" to orderData?.id
        )
    }

    fun onDetailsButtonClicked() {
        analytics.logEvent(AnalyticsEvent.CLIENT_RADAR_DETAILS_BUTTON_CLICK)
    }

    fun onDetailsViewed() {
        analytics.logEvent(AnalyticsEvent.CLIENT_RADAR_DETAILS_VIEW)
    }

    /**
     * Lowers the pending fare by one city currency step; the fare buttons are enabled only while
     * the result differs from the current order price. With an order price of 120 and a step of
     * 10, pressing plus then minus returns to 120 and disables both buttons again.
     */
    fun onMinusFareClicked() {
        price?.let { current ->
            val newPrice = current.subtract(user.getCity()?.currencyStep)
            price = newPrice
            updateState { val state = this
                state.copy(
                    isRaiseButtonEnabled = newPrice.compareTo(ordersData?.price) != 0,
                    isDecreaseButtonEnabled = newPrice.compareTo(ordersData?.price) != 0,
                    priceText = priceGenerator.formatPriceWithSymbol(newPrice, user.getCity()?.currencyCode)
                )
            }
            sendCommand(AnnouncePriceCommand)
        }
        analytics.logEvent(AnalyticsEvent.CLIENT_RADAR_MINUS_BUTTON_CLICK)
    }

    /**
     * Raises the pending fare by one city currency step and always enables both fare buttons. The
     * order is reported to the courier analytics first, even when there is no pending fare.
     */
    fun onPlusFareClicked() {
        ordersData?.let { cityCourierAnalytics.startOrder(it, null) }
        price?.let { current ->
            val newPrice = current.add(user.getCity()?.currencyStep)
            price = newPrice
            sendCommand(AnnouncePriceCommand)
            updateState { val state = this
                state.copy(
                    isRaiseButtonEnabled = true,
                    isDecreaseButtonEnabled = true,
                    priceText = priceGenerator.formatPriceWithSymbol(newPrice, user.getCity()?.currencyCode)
                )
            }
        }
        analytics.logEvent(AnalyticsEvent.CLIENT_RADAR_PLUS_BUTTON_CLICK)
    }

    fun updateRoute() {
        updateOrderLocation()
    }

    // centers the map on the pickup point, the last known location or the city center
    private fun updateOrderLocation() {
        val order = ordersData
        if (order != null) {
            val route = order.route
            if (!route.isNullOrEmpty()) {
                val firstPoint = ordersData?.route?.get(0)
                if (firstPoint != null && firstPoint.latitude != 0.0 && firstPoint.longitude != 0.0) {
                    location = Location(String.empty()).also { it.latitude = firstPoint.latitude }
                    location?.longitude = firstPoint.longitude
                }
            }
        }
        // When neither the route nor an earlier call supplied a position, the device's last known
        // location is tried.
        if (location == null) {
            location = appLocationManager.getLastLocation()
        }
        if (location != null && location?.latitude != 0.0 && location?.longitude != 0.0) {
            sendCommand(ShowLocationCommand(LocationData(location!!)))
            return
        }
        // The city-center fallback is sent at most once per view model, so later calls without a
        // position send no command.
        if (!locationFetched) {
            locationFetched = true
            val latitude = user.getCity()?.latitude ?: 0.0
            val longitude = user.getCity()?.longitude ?: 0.0
            sendCommand(ShowLocationCommand(LocationData(latitude, longitude)))
        }
    }

    /**
     * Receives the names of drivers watching the order and shows them as avatar entries with an
     * empty first value. The watching-panel event is logged only when the panel switches between
     * empty and filled: an empty panel receiving two names logs the results view, and a filled
     * panel receiving another non-empty list logs nothing.
     */
    private fun onBidsLoaded(it: ArrayList<String>) {
        val isEmpty = state.value.driverAvatars.isEmpty()
        if (isEmpty == it.isNotEmpty()) {
            trackWatchingPanel(it.isEmpty())
        }
        val text = if (it.isNotEmpty()) StringRes.driversWatchingTitle else StringRes.noDriversWatchingTitle
        updateState { val state = this
            state.copy(
                driversText = resourceManager.getString(text),
                driverAvatars = it.map { name -> Pair(String.empty(), name) }
            )
        }
    }

    /**
     * Called with the order the server returns after a raise. The analytics event uses the old
     * order and the pending fare before ordersData is replaced, and the returned order gets the
     * repository's rush flag before it is stored back. Both fare buttons are then disabled,
     * because the pending fare now equals the order price.
     */
    private fun onPriceRaised(order: OrdersData?) {
        ordersData?.let { trackRaiseFare(price, it) }
        if (order != null) {
            ordersData = order
            order.isRush = welleViaGateway.isRush()
            welleViaGateway.setOrderData(order)
            updateMinPriceHint()
            updateState { val state = this
                state.copy(
                    isRaiseButtonEnabled = false,
                    isDecreaseButtonEnabled = false,
                    priceText = priceGenerator.formatPriceWithSymbol(order.price ?: BigDecimal.ZERO, user.getCity()?.currencyCode)
                )
            }
            sendCommand(ShowToastMessageCommand(resourceManager.getString(StringRes.priceRaisedToast)))
        }
    }

    /**
     * Sends a bid only when the pending fare is above the order price. For example, 130 against
     * 120 is sent as the plain string "130", while 120 or less does nothing. The raise button
     * shows its own spinner alongside the general loading flag until the call finishes.
     */
    fun raiseFare() {
        if ((price ?: BigDecimal.ZERO).compareTo(ordersData?.price) > 0) {
            viewModelScope.launchCatching(
                onStart = {
                    setLoading(true)
                    updateState { copy(isRaiseButtonLoading = true) }
                },
                onSuccess = { order -> onPriceRaised(order) },
                onFinally = {
                    setLoading(false)
                    updateState { copy(isRaiseButtonLoading = false) }
                }
            ) {
                interactor.placeBid(ordersData?.id, price?.toPlainString() ?: "")
            }
        }
    }

    /**
     * Ignores ids that match no local bid, including the 0L reset value pushed below. A real
     * withdrawal removes the bid, redraws the list and shows a toast.
     */
    private fun onTenderDeleted(tenderId: Long) {
        val tenderData = bids?.firstOrNull { it.id == tenderId }
        if (tenderData == null) return

        bids?.remove(tenderData)
        setBidsState(false)
        sendCommand(ShowToastMessageCommand(resourceManager.getString(StringRes.bidWithdrawnToast)))
        welleViaGateway.getTenderDeleteIdRelay().accept(0L)
    }

    private fun trackWatchingPanel(empty: Boolean) {
        val event = if (empty) {
            AnalyticsEvent.CLIENT_RADAR_DRIVERS_WATCHING_PANEL_EMPTY_VIEW
        } else {
            AnalyticsEvent.CLIENT_RADAR_DRIVERS_WATCHING_PANEL_RESULTS_VIEW
        }
        analytics.logEvent(event)
    }

    /**
     * Builds the radar-view analytics parameters from the current order: toll flag, order type id
     * and group, payment method and provider, type name when present, and auto-accept as "1" or
     * "0". Only the passenger's new or old status is sent when there is no order.
     */
    private fun trackRadarView() {
        val passengerDone = if (user.isNewPassenger()) "new" else "old"
        val params = HashMap<String, Any?>()
        params["passenger_done"] = passengerDone
        val orderParams = OrderDtoMapper.map(ordersData)
        val order = ordersData
        if (order != null) {
            params["has_toll"] = order.hasToll.toString()
            val orderTypeId = order.orderTypeId
            if (orderTypeId != null) {
                params["order_type_id"] = orderTypeId
                val orderType = interactor.findOrderType(orderTypeId)
                if (orderType != null) {
                    params["group"] = orderType.group
                }
            }
            val paymentInfo = order.paymentInfo
            if (paymentInfo != null) {
                params["payment_method"] = paymentInfo.method
                params["payment_provider"] = paymentInfo.provider
            }
            val orderTypeName = order.orderTypeName
            if (!orderTypeName.isNullOrEmpty()) {
                params["order_type"] = orderTypeName
            }
            params["bid_autoaccept"] = (if (order.isAutoAcceptBid) 1 else 0).toString()
        }
        analytics.logOrderEvent(AnalyticsEvent.CLIENT_CITY_RADAR_VIEW, orderParams, params, true)
    }

    /**
     * Disposes any earlier timer first, so a second forwarding signal restarts the timer instead
     * of running two. A timer error just ends the stream rather than reaching the subscriber.
     */
    private fun startPollingTimer() {
        forwardingDisposable?.dispose()
        forwardingDisposable = createPollingTimer()
            .onErrorResumeWith(Observable.empty())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { sendCommand(SelectRandomDriverCommand) }
    }

    private fun disposeStageSubscription() {
        stageDisposable?.dispose()
    }

    /**
     * Undoes what onStart and the refresh and stage calls set up; the init subscriptions stay
     * active until onDestroy.
     */
    fun onStop() {
        bidsDisposables.clear()
        handler.removeCallbacks(refreshTask)
        disposeStageSubscription()
        stopForwarding()
    }

    /**
     * Removing pending runs before posting keeps exactly one refresh loop, even when this is
     * called repeatedly.
     */
    fun startRefreshing() {
        handler.removeCallbacks(refreshTask)
        handler.post(refreshTask)
    }

    fun onDestroy() {
        bidsAdapter?.release()
        stageDisposable?.dispose()
        forwardingDisposable?.dispose()
        // Passing null removes every pending callback and message on this handler, including any
        // queued refreshTask.
        handler.removeCallbacksAndMessages(null)
        disposables.clear()
    }

    /**
     * Formats the city currency step for the fare button labels, with a plain form for the text
     * and a currency-symbol form for accessibility. It also shows the order price, the courier or
     * taxi title and the user's first name. A missing step or price is shown as zero.
     */
    private fun updateCurrencySteps() {
        val step = priceGenerator.formatPrice(user.getCity()?.currencyStep ?: BigDecimal.ZERO)
        val stepWithCurrency = priceGenerator.formatPriceWithSymbol(
            user.getCity()?.currencyStep ?: BigDecimal.ZERO,
            user.getCity()?.currencyCode
        )
        sendCommand(AnnouncePriceCommand)
        updateState { val state = this
            val priceText = priceGenerator.formatPriceWithSymbol(ordersData?.price ?: BigDecimal.ZERO, user.getCity()?.currencyCode)
            val searchTitle = resourceManager.getString(
                if (ordersData?.isCourierType == true) StringRes.courierSearchTitle else StringRes.taxiSearchTitle
            )
            state.copy(
                isRaiseButtonEnabled = false,
                isDecreaseButtonEnabled = false,
                decreaseButtonText = "-$step",
                decreaseButtonContentDescription = "-$stepWithCurrency",
                increaseButtonText = "+$step",
                increaseButtonContentDescription = "+$stepWithCurrency",
                priceText = priceText,
                orderTitleText = searchTitle,
                userName = user.getFirstName() ?: ""
            )
        }
    }

    /**
     * Shows the minimum-price recommendation toast only when the sector enables it, the order
     * price is at or below the sector minimum and the order has no discount. With a minimum of
     * 100, an order of 90 with no discount shows the toast, while 110 does not.
     */
    fun updateMinPriceHint() {
        val discountedPrice = ordersData?.discountedPrice ?: BigDecimal.ZERO
        val config = sector.config
        if (config != null && config.isMinPriceRecommendation) {
            val orderPrice = ordersData?.price ?: BigDecimal.ZERO
            if (orderPrice <= BigDecimal(sector.config?.minPrice.orZero()) &&
                discountedPrice == BigDecimal.ZERO
            ) {
                val template = resourceManager.getString(StringRes.minPriceRecommendation)
                    .replace(
                        "{n}",
                        priceGenerator.formatPriceWithSymbol(ordersData?.price ?: BigDecimal.ZERO, user.getCity()?.currencyCode)
                    )
                sendCommand(ShowToastMessageCommand(template))
            }
        }
    }

    /**
     * Sends the location through the interactor; the driver strings it returns are handled by
     * onFreeDriversLoaded, and failures are absorbed by launchCatching.
     */
    private fun fetchNearbyDrivers(location: Location): CoroutineJob {
        return viewModelScope.launchCatching(
            onSuccess = { drivers -> onFreeDriversLoaded(drivers) }
        ) {
            interactor.sendLocation(location)
        }
    }

    /**
     * Each string is parsed as a JSON object into DriverData. Marking the relay true lets
     * startStageTracking begin the forwarding timer.
     */
    private fun onFreeDriversLoaded(freeDriversList: List<String>) {
        val drivers = freeDriversList.map { json -> DriverData(JSONObject(json)) }
        sendCommand(SetOrderTypeAction(drivers))
        driversLoadedRelay.accept(true)
    }

    fun cancelOrder() {
        performOrderCancel()
    }

    /**
     * Cancellation runs inside the success runner, so the block below executes only after it
     * succeeds. A not-found error still clears the tender and its bids, while other errors only
     * end the loading state.
     */
    private fun performOrderCancel() {
        ordersData?.let { cityCourierAnalytics.cancelOrder(it, null) }
        viewModelScope.launchCatching(
            onStart = { setLoading(true) },
            onError = { error ->
                if (error is NetworkException.NotFound) {
                    welleViaGateway.clearTenderWithBids()
                }
            },
            onFinally = { setLoading(false) }
        ) {
            orderCancelInteractor.executeOnSuccess<Unit> {
                val order = welleViaGateway.getOrdersData()
                val discountedPrice = order?.discountedPrice
                // When the whole price is covered by the discount, the order price is replaced by
                // the high-rate average before logging and before the order is saved as a draft.
                if (discountedPrice != null && discountedPrice == order.price) {
                    order.price = welleViaGateway.getHighrateTaxi()?.averagePrice
                }
                val orderParams = OrderDtoMapper.map(order)
                analytics.logOrderEvent(AnalyticsEvent.CLIENT_CITY_CANCEL_ORDER, orderParams, null)
                cityCourierAnalytics.offerOrder(order, null)
                welleViaGateway.clearTenderWithBids()
                if (order != null) {
                    welleViaGateway.setDraft(order)
                }
                router.backTo(null)
            }
        }
    }

    fun onCancelButtonClicked() {
        sendCommand(ShowCancelDialogCommand)
        analytics.logEvent(AnalyticsEvent.CLIENT_RADAR_CANCEL_ORDER_BUTTON_CLICK)
    }

    /**
     * Repeats the order on the server; the loading flag covers the call, and the click event is
     * logged with the reason when it starts.
     */
    fun repeatOrder(reason: RepeatOrderReason): CoroutineJob {
        return viewModelScope.launchCatching(
            onStart = {
                setLoading(true)
                analytics.logEventWithParams(AnalyticsEvent.CLIENT_RADAR_REPEAT_ORDER_BUTTON_CLICK, "reason" to reason.value)
            },
            onSuccess = { onOrderRepeated() },
            onFinally = { setLoading(false) }
        ) {
            interactor.repeatOrder()
        }
    }

    /**
     * After a repeat, the search restarts and the order and pending fare are reloaded from the
     * repository, so the fare buttons work from the repeated order's price.
     */
    private fun onOrderRepeated() {
        interactor.restartSearching()
        sendCommand(DismissTimeoutRepeatDialogCommand)
        ordersData = welleViaGateway.getOrdersData()
        price = ordersData?.price
        val newPrice = price
        if (newPrice != null) {
            updateState { val state = this
                state.copy(priceText = priceGenerator.formatPriceWithSymbol(newPrice, user.getCity()?.currencyCode))
            }
            sendCommand(AnnouncePriceCommand)
        }
    }

    /**
     * Logs the cancel with its reason; only NO_OFFERS restarts searching before stopSearching is
     * called.
     */
    fun onRepeatOrderCancelled(reason: RepeatOrderReason) {
        analytics.logEventWithParams(AnalyticsEvent.CLIENT_RADAR_REPEAT_ORDER_CANCEL_BUTTON_CLICK, "reason" to reason.value)
        if (reason == RepeatOrderReason.NO_OFFERS) {
            interactor.restartSearching()
        }
        interactor.stopSearching()
    }

    /**
     * Must be paired with onStop. It listens for bid changes and timeout behaviours, redraws bids,
     * dismisses the order notification, fills the order details and logs the view events.
     */
    fun onStart(isDarkTheme: Boolean?) {
        bidsDisposables.add(welleViaGateway.listenBidsChange().subscribe { setBidsState(true) })
        bidsDisposables.add(
            interactor.nextCommand
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { timeoutBehaviour: String -> handleTimeout(timeoutBehaviour) }
        )
        onBidsShown()
        interactor.dismissNotification(welleViaGateway.getNotificationId())
        showOrderDetails(isDarkTheme)
        if (!statsSent) {
            trackRadarView()
            statsSent = true
        }
        trackWatchingPanel(state.value.driverAvatars.isEmpty())
    }

    /**
     * Combines the latest stage with the drivers-loaded flag. The timer runs only while the stage
     * equals "forwarding" ignoring case and drivers have loaded at least once. An error resolves
     * to false, which stops the timer and clears the selected driver.
     */
    fun startStageTracking() {
        stageDisposable?.dispose()
        val stages = welleViaGateway.getStageRelay()
            .map { tender: WelleViaData -> tender.stage.orEmpty() }
            .distinctUntilChanged()
        val driversLoaded = driversLoadedRelay.distinctUntilChanged()
        stageDisposable = Observable.combineLatest(stages, driversLoaded) { stage: String, loaded: Boolean ->
            stage.equals("forwarding", ignoreCase = true) && loaded
        }
            .onErrorResumeWith(Observable.just(false))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { isForwarding: Boolean ->
                if (isForwarding) {
                    startPollingTimer()
                } else {
                    stopForwarding()
                }
            }
    }

    /**
     * A forwarding stage shows the tender's price, and forwardingtimeout leaves the screen as it
     * is. Any other stage navigates back. Fare changes stay available unless the tender's order
     * has a non-zero discount.
     */
    private fun onTenderStage(it: WelleViaData) {
        val isForwarding = it.stage.equals("forwarding", ignoreCase = true)
        if (isForwarding) {
            updateState { applyTenderPriceState(this, it) }
        } else if (!it.stage.equals("forwardingtimeout", ignoreCase = true)) {
            router.backTo(null)
        }

        val discountedPrice = it.ordersData?.discountedPrice
        val isPriceChangeAvailable = !(discountedPrice != null && discountedPrice != BigDecimal.ZERO)

        updateState { copy(isPriceChangeAvailable = isPriceChangeAvailable) }
    }

    private fun stopForwarding() {
        forwardingDisposable?.dispose()
        sendCommand(ClearSelectedDriverCommand)
    }

    /**
     * The interval emits every second, but concatMap waits for each delayed tick to finish before
     * starting the next. The commands are therefore spaced by the delays from createDelayedTick,
     * not by one second.
     */
    private fun createPollingTimer(): Observable<Long> {
        val timer = Observable.interval(0L, 1L, TimeUnit.SECONDS)
        return timer.concatMap { createDelayedTick(it) }
    }

    // the first tick comes quickly, later ones after a random 5-14 seconds
    private fun createDelayedTick(it: Long): ObservableSource<Long> {
        return if (it == 0L) {
            Observable.just(it).delay(500L, TimeUnit.MILLISECONDS)
        } else {
            val delaySeconds = Random().nextInt(10) + 5
            Observable.just(it).delay(delaySeconds.toLong(), TimeUnit.SECONDS)
        }
    }

    /**
     * Any timeout clears the local bids and hides the bid buttons. Only "classicBehaviour" and
     * "slotBehaviour" open a repeat dialog, with empty text when the interactor has no dialog
     * data; other values only clear.
     */
    private fun handleTimeout(err: String) {
        bids?.clear()
        updateState { copy(isBidButtonsVisible = false) }
        when (err) {
            "classicBehaviour" -> {
                sendCommand(ShowClassicTimeoutRepeatDialogCommand(interactor.dialogBoxData?.text ?: "", interactor.dialogBoxData?.subtext ?: ""))
            }
            "slotBehaviour" -> {
                sendCommand(ShowSlotTimeoutRepeatDialogCommand(interactor.slotBehaviour?.text ?: "", interactor.slotBehaviour?.description ?: ""))
            }
        }
    }

    private fun removeBidFromService(bid: BidData) {
        val id = bid.id
        if (id != null) {
            welleViaGateway.removeBid(id)
        }
    }

    /**
     * An accept shows no loading overlay and navigates back once the server succeeds. Other
     * statuses show loading while the call runs. The list is redrawn without the repeat flag in
     * every case.
     */
    private fun sendBidStatus(bid: BidData, status: String) {
        viewModelScope.launchCatching(
            onStart = {
                if (status != "accept") {
                    setLoading(true)
                }
            },
            onSuccess = {
                if (status == "accept") {
                    router.backTo(null)
                }
            },
            onError = { onBidStatusFailed(bid) },
            onFinally = {
                if (status != "accept") {
                    setLoading(false)
                }
                setBidsState(false)
            }
        ) {
            welleViaGateway.sendBidStatus(bid, status, true)
        }
    }

    /**
     * A failed status call removes the bid from the repository and the local list, but only if the
     * repository still holds a bid with that id.
     */
    private fun onBidStatusFailed(bid: BidData) {
        val currentBids = welleViaGateway.bids
        if (currentBids != null && currentBids.any { it.id == bid.id }) {
            welleViaGateway.removeBid(bid.id)
            bids?.removeIf { it.id == bid.id }
        }
        setBidsState(true)
    }

    /**
     * The bid buttons are visible exactly when the local list has entries. The repeat flag is
     * passed to the adapter unchanged.
     */
    private fun setBidsState(repeat: Boolean) {
        updateState {
            copy(isBidButtonsVisible = !bids.isNullOrEmpty())
        }
        bidsAdapter?.setBids(bids ?: emptyList(), repeat)
    }

    /**
     * Without repository data the screen navigates back. Otherwise the order is reloaded and its
     * route, tags, payment and comment are shown.
     */
    private fun showOrderDetails(isDarkTheme: Boolean?) {
        if (welleViaGateway.hasData()) {
            ordersData = welleViaGateway.getOrdersData()
            updateState { applyOrderDetails(this, isDarkTheme) }
        } else {
            router.backTo(null)
        }
    }

    private fun applyOrderDetails(it: ClientSearchDriverViewState, isDarkTheme: Boolean?): ClientSearchDriverViewState {
        val routePoints = buildRoutePoints(ordersData)
        val paymentText = ordersData?.paymentInfo?.descriptionShort ?: ""
        // Only "card" and "online_bank" have their own icons; any other or missing method shows
        // the cash icon.
        val paymentIcon = when (ordersData?.paymentInfo?.method) {
            "card" -> AlertIcon.cardIcon
            "online_bank" -> AlertIcon.onlineBankIcon
            else -> AlertIcon.cashIcon
        }
        // The plain description is shown only when the order has neither wishes nor a wishes
        // comment; otherwise the wishes comment is shown, even if empty.
        val comment = if (ordersData?.orderWishes.isNullOrEmpty() && ordersData?.wishesComment.isNullOrEmpty()) {
            ordersData?.description ?: ""
        } else {
            ordersData?.wishesComment ?: ""
        }
        val tags = buildTags(ordersData, isDarkTheme)
        return it.copy(
            routeAddresses = routePoints,
            optionsList = tags,
            paymentMethodText = paymentText,
            paymentIcon = paymentIcon,
            descriptionText = comment,
            isRush = ordersData?.isRush ?: false
        )
    }

    private fun cancelNotifications() {
        (bids ?: emptyList()).forEach {
            interactor.dismissNotification(it.notificationId)
        }
    }

    private fun onBidsShown() {
        setBidsState(true)
        cancelNotifications()
    }

    /**
     * A tender without an order price shows an empty price text rather than keeping the previous
     * one.
     */
    private fun applyTenderPriceState(it: ClientSearchDriverViewState, tender: WelleViaData): ClientSearchDriverViewState {
        val tenderPrice = tender.ordersData?.price
        val priceText = if (tenderPrice != null) {
            priceGenerator.formatPriceWithSymbol(tenderPrice, user.getCity()?.currencyCode)
        } else {
            null
        }
        return it.copy(priceText = priceText ?: "")
    }

    private fun setLoading(loading: Boolean) {
        updateState { copy(isServerRequestProcessingVisible = loading) }
    }

    /**
     * Tags are added in a fixed order: minibus, child seat when the count is above zero, then one
     * per order wish. The dark-theme flag picks each wish's dark icon URL, with null treated as
     * light.
     */
    private fun buildTags(order: OrdersData?, isDarkTheme: Boolean?): ArrayList<Tag> {
        val tags = ArrayList<Tag>()
        if (order?.carType == "minibus") {
            tags.add(
                Tag(
                    ThemeColor.PRIMARY,
                    resourceManager.getString(StringRes.minibusTag),
                    Tag.Icon(null, AlertIcon.minibusIcon, Tag.Icon.Position.START)
                )
            )
        }
        if (order?.getChildSeat().orZero() > 0) {
            tags.add(
                Tag(
                    ThemeColor.PRIMARY,
                    resourceManager.getString(StringRes.childSeatTag),
                    Tag.Icon(null, AlertIcon.childSeatIcon, Tag.Icon.Position.START)
                )
            )
        }
        if (order != null) {
            val orderWishes = order.orderWishes
            if (orderWishes != null) {
                for (wish in orderWishes) {
                    tags.add(
                        Tag(
                            ThemeColor.PRIMARY,
                            wish.text,
                            Tag.Icon(
                                if (isDarkTheme == true) wish.iconDarkUrl else wish.iconUrl,
                                AlertIcon.wishIcon,
                                Tag.Icon.Position.START
                            )
                        )
                    )
                }
            }
        }
        return tags
    }

    /**
     * The list starts with the formatted route address. Stopovers and the destination are appended
     * only when the stopovers stream completes, so on an error or a null stream the list holds the
     * first address alone.
     */
    private fun buildRoutePoints(order: OrdersData?): ArrayList<String?> {
        val routePoints = ArrayList<String?>()
        routePoints.add(OrderAddressFormatter.getRouteAddress(order, resourceManager))
        val stopoverPoints = ArrayList<String>()
        if (order != null) {
            val stopovers = order.stopovers
            if (stopovers != null) {
                stopovers.subscribe(
                    { e: String -> stopoverPoints.add(e) },
                    { },
                    {
                        routePoints.addAll(stopoverPoints)
                        routePoints.add(order.toWithOptions)
                    }
                )
            }
        }
        return routePoints
    }

    private companion object

    /**
     * The search sheet has finished expanding: the bid list under it is shown from now on.
     */
    fun onSheetExpanded() {
        updateState { copy(isBiddingLayoutVisible = true) }
    }
}
