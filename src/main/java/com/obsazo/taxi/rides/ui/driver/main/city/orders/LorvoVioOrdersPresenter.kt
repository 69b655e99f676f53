/*
 * Presents the driver's city order feed and keeps it refreshed. A timer, together with refresh
 * requests from the interactor, triggers loads on a coroutine scope. Each response is parsed into
 * OrdersData, filtered, and then either shown at once or held in pendingOrders, depending on
 * whether a bid is open and whether the list is frozen. The presenter also forwards tender and bid
 * events from masterTender to the request handler, and shows the on-the-way address and the
 * paid-till footer. Setup has an order: onAttached creates the scope, attachComponent builds the
 * handler, and onStart subscribes events and starts polling; onStop, onDestroyView and detachView
 * undo these steps.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.orders

import app.analytics.events.AnalyticsManager as Analytics
import app.analytics.events.AnalyticsEvent

import android.location.Location
import android.media.Ringtone
import android.media.RingtoneManager
import android.os.Bundle

import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.core.common.base.DrawerController
import com.obsazo.taxi.rides.core.data.AppConfiguration
import com.obsazo.taxi.rides.core.data.User
import com.obsazo.taxi.rides.core.data.data.BidData
import com.obsazo.taxi.rides.core.data.data.WelleViaData
import com.obsazo.taxi.rides.core.data.data.OrdersData
import com.obsazo.taxi.rides.core.data.data.appsectors.driver.DriverAppCitySectorData
import com.obsazo.taxi.rides.managers.ResourceFileProvider as ResourceManager
import com.obsazo.taxi.rides.storeddata.lorvovio.LorvoVioTender
import com.google.gson.Gson

import order.DriverOrderConfirm as ConfirmResult

import analytics.courier.CourierExecOrderAnalytics as CityCourierAnalytics

import app.prefs.DataStoreFacade
import app.prefs.booleanKey

import app.ride.ui.DateFormats
import app.ride.ui.RelativeDateFormatter as DateParser

import app.coroutines.CoroutineContextProvider
import app.coroutines.launchCatching

import extensions.orZero

import features.FeatureToggler

import app.driver.model.DriverOnTheWay
import app.driver.model.GetTenders
import app.driver.model.DriverOnTheWayLocation as OnTheWayAddress
import app.driver.model.Tender as RecallBid
import app.driver.model.ViewMode

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

import java.util.ArrayList
import java.util.Date
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.rx3.asObservable
import kotlinx.coroutines.withContext

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject

import app.geo.LocationController as AppLocationManager

import logging.Logger as Logger2

import org.json.JSONObject

import app.address.model.Address

import requests.OrderRequestHandler
import requests.TenderDriverRequestHandler

import app.neworder.CityOrderState
import com.obsazo.taxi.rides.ui.driver.main.city.orders.LorvoVioOrdersLoader as DriverOnTheWayInteractor

import parsing.JsonValueParser

import app.util2.DistanceFormatterImpl as DistanceConverter

class LorvoVioOrdersPresenter(
    private val user: User,
    private val appConfiguration: AppConfiguration,
    private val sector: DriverAppCitySectorData,
    private val app: MainApplication,
    private val ordersView: LorvoVioOrdersView,
    private val appLocationManager: AppLocationManager,
    private val analytics: Analytics,
    private val masterTender: LorvoVioTender,
    private val interactor: LorvoVioOrdersInteractor,
    private val dateParser: DateParser,
    private val resourceManager: ResourceManager,
    private val gson: Gson,
    private val driverOnTheWayInteractor: DriverOnTheWayInteractor,
    private val distanceConverter: DistanceConverter,
    private val cityCourierAnalytics: CityCourierAnalytics,
    private val coroutineContextProvider: CoroutineContextProvider,
    private val dataStoreFacade: DataStoreFacade,
    private val featureToggler: FeatureToggler,
    private val drawerController: DrawerController
) : LorvoVioOrdersPresenterContract {

    private var wasStopped = false

    /**
     * Becomes true once an order is opened (onOrderAcceptedById). While it is true, fresh
     * responses go into pendingOrders instead of replacing the visible list. closeOrderDetails,
     * onReset and onDestroyView clear it.
     */
    private var bidOpened = false

    /**
     * Set through onOrderUpdated. getSelectedOrder requires it to be non-null, so callers should
     * check hasSelectedOrder first.
     */
    private var currentOrder: OrdersData? = null

    /**
     * Stays null unless onStart found new-order sound enabled and a default notification sound
     * exists; a null ringtone makes playback a no-op.
     */
    private var ringtone: Ringtone? = null

    /**
     * Set by onSelectionChanged and setFrozen, and cleared by onNetworkRestored. refreshFreezeFlag
     * also drops it whenever the tutorial is not shown.
     */
    private var frozen = false

    private var countChanged = false

    /**
     * Starts as null, so the first response always counts as a change (null != 5). After that, 5
     * followed by 5 gives false, and 5 followed by 6 gives true.
     */
    private var lastCount: Int? = null

    /**
     * Each of these job fields is cancelled before it is relaunched, so at most one job of each
     * kind runs at a time.
     */
    private var loadJob: Job? = null

    /**
     * Subscription that drives polling; cancelRefresh disposes it, and startOrderTimer checks
     * whether it has been disposed.
     */
    private var timerDisposable: Disposable? = null

    private var endpointJob: Job? = null


    private var onTheWayJob: Job? = null

    /**
     * Created in onAttached and cancelled and nulled in detachView. While it is null, every
     * scope?.launchCatching call is silently skipped.
     */
    private var scope: CoroutineScope? = null

    private var tenderJob: Job? = null

    private var hideJob: Job? = null

    private var feedJob: Job? = null

    private var component: LorvoVioOrdersComponent? = null

    /**
     * Obtained in onStart. Before that, parseOrders returns its list unfiltered.
     */
    private var ignoredOrders: IgnoredOrdersManager? = null

    /**
     * Built from the component in updateBidListener. Until attachComponent runs, onConfirmed opens
     * nothing.
     */
    private var handler: OrderRequestHandler? = null

    private var orders: ArrayList<OrdersData>? = null

    /**
     * Prevents overlapping loads. loadOrdersFromServer sets it, and onLoadFinished, cancelRefresh
     * or a thrown exception clear it.
     */
    private var loading = false

    private var ringtoneEnabled = false

    /**
     * Period of the running timer. If the interactor later reports a different period,
     * startOrderTimer restarts the timer.
     */
    private var lastTimerPeriod: Long = 1L

    /**
     * Changes only through setScrolledToTop, and only in sectors that allow freezing. While it is
     * true and the list is not frozen, updates replace the list live.
     */
    private var freezeEnabled = true

    /**
     * Orders received while the visible list is not being replaced; setScrolledToTop and
     * onSelectionChanged discard them.
     */
    private val pendingOrders = ArrayList<OrdersData>()

    /**
     * Holds the subscriptions made in onRestoreState plus the paid-till timers; onDestroyView
     * clears it.
     */
    private val viewDisposables = CompositeDisposable()

    /**
     * Holds the tender subscriptions made in onStart; onStop clears it, so each onStart starts
     * from none.
     */
    private val stopDisposables = CompositeDisposable()

    /**
     * Plays once per update when either the shown list or the buffer has an order that is new and
     * not done or disabled. Playback errors are logged rather than thrown.
     */
    private fun playRingtoneIfNew() {
        if (ringtoneEnabled && (hasNewOrders(orders) || hasNewOrders(pendingOrders))) {
            try {
                ringtone?.play()
            } catch (e: Exception) {
                Logger2.Log.error(e)
            }
        }
    }

    @Synchronized
    private fun onOrdersLoaded(list: ArrayList<OrdersData>?) {
        try {
            updateOrdersFromList(list)
        } catch (e: Exception) {
            Logger2.Log.error(e)
        }
    }

    /**
     * Stops polling and clears the loading guard, so the next startOrderTimer can load right away.
     */
    private fun cancelRefresh() {
        loading = false
        timerDisposable?.dispose()
    }

    /**
     * Buffers the incoming list according to the buffer's current state and bidOpened. The
     * branches below are checked in order.
     */
    @Synchronized
    private fun mergePendingOrders(list: ArrayList<OrdersData>?) {
        // An empty or null response empties the buffer only while a bid is open; otherwise the
        // buffer is left as it was.
        if (list.isNullOrEmpty()) {
            if (bidOpened) {
                pendingOrders.clear()
            }
        } else if (pendingOrders.isEmpty()) {
            // Buffer empty and shown list empty: copies indices 0 to 20, so a 30-item response
            // buffers 21 orders. A null orders list makes this check false and falls through to
            // the next branches.
            if (orders?.isEmpty() == true) {
                for (i in list.indices) {
                    if (i <= 20) {
                        pendingOrders.add(list[i])
                    } else {
                        break
                    }
                }
            } else if (bidOpened) {
                for (ordersData in list) {
                    pendingOrders.add(ordersData)
                }
            } else {
                // Buffer empty otherwise: adds only orders whose id is not already shown; a null
                // orders list counts as empty, so everything is added.
                for (i in list.indices) {
                    var exist = false
                    for (j in orders.orEmpty().indices) {
                        if (orders.orEmpty()[j].id == list[i].id) {
                            exist = true
                            break
                        }
                    }
                    if (!exist) {
                        pendingOrders.add(list[i])
                    }
                }
            }
        } else if (bidOpened) {
            pendingOrders.clear()
            for (ordersData in list) {
                pendingOrders.add(ordersData)
            }
        } else if (pendingOrders.size < 20) {
            for (i in list.indices) {
                var exist = false
                for (j in pendingOrders.indices) {
                    if (pendingOrders[j].id == list[i].id) {
                        exist = true
                        break
                    }
                }
                if (!exist) {
                    pendingOrders.add(list[i])
                }
            }
        }
    }

    /**
     * Both subscriptions live in stopDisposables, so they last from onStart to onStop and deliver
     * on the main thread.
     */
    private fun subscribeToEvents() {
        stopDisposables.add(
            masterTender.needAcceptObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    onNeedAccept(it)
                }
        )

        // Only tenders in one of the stages listed in isAcceptedStage reach onTenderChanged.
        stopDisposables.add(
            interactor.getTenderFlow()
                .filter { isAcceptedStage(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    onTenderChanged(it)
                }
        )
    }

    /**
     * Fetches only when no main tender exists. The result is not used here.
     */
    private fun refreshMainTender() {
        if (masterTender.isMainTenderExist()) {
            return
        }

        scope?.let { scope ->
            scope.launchCatching(
                block = { interactor.fetchWelleVia() }
            )
        }
    }

    /**
     * Acts only when the main tender has not started and the state carries an order. It then
     * pushes an empty state back into needAcceptObserver.
     */
    private fun onNeedAccept(needAcceptData: CityOrderState) {
        val tender = needAcceptData.order
        if (!masterTender.isMainTenderStarted() && tender != null) {
            onConfirmed(tender, needAcceptData.extras)
            masterTender.needAcceptObserver.onNext(CityOrderState.empty())
        }
    }

    /**
     * Skipped when multi-bid recall is disabled or a main tender already exists; a new call
     * cancels the previous fetch.
     */
    private fun loadOrdersFromFeed() {
        if (featureToggler.isMultiBidRecallDisabled() || masterTender.isMainTenderExist()) {
            return
        }
        feedJob?.cancel()
        feedJob = scope?.launchCatching(
            onSuccess = {
                handleMultiBidResponse(it)
            },
            block = {
                interactor.fetchDriverStatus()
            }
        )
    }

    /**
     * Needs at least one tender and one order. It uses only the first of each. If the order is
     * already on screen, the on-screen instance is used so its state carries over. The result is
     * stored as a "bid"-type bufferBid and handed to the view as JSON under "order".
     */
    private fun handleMultiBidResponse(it: GetTenders) {
        if (it.tenders.isNotEmpty() && it.orders.isNotEmpty()) {
            val json = JSONObject(it.orders.first())
            var order = OrdersData(json)
            order.calcDistance(appLocationManager.getLastLocation())
            val synchronizedOrder = orders?.find { getOrdersData -> getOrdersData.id == order.id }
            if (synchronizedOrder != null) {
                order = synchronizedOrder
            }
            val recallBid = it.tenders.first()

            val tender = masterTender
            val bid = BidData(
                order,
                recallBid.id,
                JsonValueParser.parseDate(recallBid.expireAt),
                recallBid.timeout,
                recallBid.price
            )
            bid.type = "bid"
            tender.bufferBid = bid

            val bundle = Bundle()
            bundle.putString("order", gson.toJson(order))
            ordersView.restoreState(bundle)
        }
    }

    /**
     * frozen survives only while the tutorial is shown: shown and frozen stays frozen, while not
     * shown always unfreezes.
     */
    private fun refreshFreezeFlag() {
        frozen = ordersView.isTutorialShown() && frozen
    }

    private fun updateOrdersCount(count: Int?) {
        countChanged = lastCount != count
        lastCount = count
    }

    private fun onTenderChanged(data: WelleViaData) {
        ordersView.onActiveTenderStarted()
    }

    /**
     * Both branches clear bidOpened. The dialog is closed only when freezing is off and the bid
     * dialog is visible.
     */
    private fun closeOrderDetails() {
        if (!freezeEnabled && ordersView.isBidDialogShown()) {
            bidOpened = false
            ordersView.closeNewFreeOrderDialog()
        } else {
            bidOpened = false
        }
    }

    private fun finishBufferBid() {
        masterTender.completeBufferBid()
    }

    /**
     * Each element is re-serialised to text and parsed as a JSONObject. Distance is computed from
     * the given location, which may be null, and the relative time text is filled in. Only
     * dataType "indriver" is kept, and then the ignored-orders filter is applied.
     */
    private fun parseOrders(list: List<JsonElement>, location: Location?): ArrayList<OrdersData> {
        val orderList = ArrayList<OrdersData>()
        for (element in list) {
            val data = OrdersData(JSONObject(element.jsonObject.toString()))
            data.calcDistance(location)
            data.modifiedTimeText = dateParser.formatRelativeTime(data.modifiedTime)
            if ("indriver" == data.dataType) {
                orderList.add(data)
            }
        }
        return ignoredOrders?.filterOrders(orderList) ?: orderList
    }

    /**
     * Callers pass isListEmpty() or page selection. Polling starts only when the map mode is off
     * and that flag is true.
     */
    private fun refreshIfNeeded(isVisible: Boolean) {
        if (!isOrdersMapEnabled() && isVisible) {
            startOrderTimer()
        }
    }

    private fun hasNewOrders(list: ArrayList<OrdersData>?): Boolean {
        if (!list.isNullOrEmpty()) {
            for (ordersData in list) {
                if (ordersData.isNew && !ordersData.isDoneOrDisabled) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * While a load is running, further ticks are dropped, not queued.
     */
    private fun loadOrdersFromServer() {
        try {
            Logger2.Log.info("Собираюсь обновить с сервера заказы loading = $loading")
            if (!loading) {
                Logger2.Log.info("Обновление заказов")
                loading = true
                requestOrdersUpdate()
            }
        } catch (e: Exception) {
            Logger2.Log.error(e)
            loading = false
        }
    }

    @Synchronized
    private fun updateBidListener() {
        handler = component?.let { TenderDriverRequestHandler(it) }
    }

    /**
     * refreshFreezeFlag runs first. A changed count always replaces the list. Freezing on and not
     * frozen: the list is replaced, or buffered if a bid is open, and the ringtone is considered.
     * Otherwise the response is buffered unless frozen, and a non-empty buffer shows the
     * scroll-to-top prompt.
     */
    private fun applyOrdersUpdate(list: ArrayList<OrdersData>?) {
        try {
            refreshFreezeFlag()
            when {
                countChanged -> onOrdersLoaded(list)
                freezeEnabled && !frozen -> {
                    if (!bidOpened) {
                        onOrdersLoaded(list)
                    } else {
                        mergePendingOrders(list)
                    }
                    playRingtoneIfNew()
                }
                else -> {
                    if (!frozen) {
                        mergePendingOrders(list)
                    }
                    if (!bidOpened) {
                        ordersView.updateEmptyState()
                    }
                    if (pendingOrders.isNotEmpty()) {
                        ordersView.showScrollToTopFrom()
                    }
                }
            }
        } catch (e: Exception) {
            Logger2.Log.error(e)
        }
    }

    /**
     * A timer that is running with an unchanged period is left alone, so repeated onResume calls
     * don't reset it. A period change, for example from 10000 to 15000 ms, restarts it. The
     * initial delay of 0 loads at once.
     */
    private fun startOrderTimer() {
        val period = interactor.getOrderListUpdateMillis()
        val disposableTimer = timerDisposable
        if (disposableTimer == null || disposableTimer.isDisposed || lastTimerPeriod != period) {
            cancelRefresh()

            // Periodic ticks plus an immediate tick on every refresh request
            timerDisposable = Observable.interval(0L, period, TimeUnit.MILLISECONDS)
                .mergeWith(interactor.observeRefreshRequests().asObservable().map { it.zeroDelay() })
                .subscribe { onTimerTick(it) }

            lastTimerPeriod = period
        }
    }

    /**
     * Stores the list as given, which may be null, but the view always gets a list, empty in place
     * of null.
     */
    @Synchronized
    private fun setOrders(list: ArrayList<OrdersData>?) {
        orders = list
        ordersView.showOrders(list ?: ArrayList())
        ordersView.updateEmptyState()
    }

    /**
     * Turns each refresh request into 0L so it can merge with the Long ticks; onTimerTick ignores
     * the value anyway.
     */
    private fun Int.zeroDelay(): Long {
        return 0L
    }

    private fun onTimerTick(l: Long) {
        loadOrdersFromServer()
    }

    /**
     * runBlocking blocks the calling thread until the data store read finishes. When the map
     * feature is unavailable, false is returned without reading, and a missing key also reads as
     * false.
     */
    private fun isOrdersMapEnabled(): Boolean {
        return runBlocking {
            if (!featureToggler.isOrdersMapAvailable()) {
                return@runBlocking false
            }

            val key = booleanKey("DRIVER_ORDERS_MAP_ENABLED")
            dataStoreFacade.getOrDefault(key, false)
        }
    }

    private fun isFutureDate(date: Date): Boolean {
        return System.currentTimeMillis() < date.time
    }

    /**
     * Any running load is cancelled first. Inside the block, the badge is visible only when both
     * counts are non-null, with text such as "2/5". A non-zero orderRadius is shown as a distance.
     * The count is recorded before parsing, so applyOrdersUpdate sees countChanged for this very
     * response.
     */
    private fun requestOrdersUpdate() {
        loadJob?.cancel()
        loadJob = scope?.launchCatching(
            onSuccess = {
                applyOrdersUpdate(it)
            },
            onError = {
                onLoadError(it)
            },
            onFinally = {
                onLoadFinished()
            },
            block = {
                val data = interactor.fetchOrdersForFeed(ViewMode.FEED, null)

                ordersView.showBadge(
                    data.activeBidsCount != null && data.maxBidsCount != null,
                    "${data.activeBidsCount}/${data.maxBidsCount}"
                )

                showErrorCode(data.orderRadius)

                updateOrdersCount(data.items.size)

                updateViewFlags(data.isNotifyCity, data.isNotifyAutoBid)

                withContext(coroutineContextProvider.defaultContext) {
                    // Parsing runs on the default context, and its list is what onSuccess hands to
                    // applyOrdersUpdate.
                    parseOrders(
                        data.items,
                        appLocationManager.getLastLocation()
                    )
                }
            }
        )
    }

    private fun onLoadError(it: Throwable) {
        onLoadFinished()
        ordersView.updateEmptyState()
        Logger2.Log.error(it)
    }

    /**
     * Clearing loading lets the next tick start a new load.
     */
    private fun onLoadFinished() {
        ordersView.showRoute()
        loading = false
    }

    /**
     * Opens nothing until attachComponent has created the handler.
     */
    private fun onConfirmed(data: OrdersData, bundle: Bundle?) {
        handler?.openOrder(data, bundle)
    }

    /**
     * Logs the complaint, removes the order locally and records it in ignoredOrders so later
     * parses filter it out. It then marks the order seen on the server, with a missing id sent as
     * 0. orders must be non-null here.
     */
    override fun onOrderSelected(order: OrdersData) {
        analytics.logEvent(AnalyticsEvent.DRIVER_CITY_ORDER_ACTIONS_COMPLAINT,
            mapOf("order_id" to order.id))
        closeOrderDetails()
        setOrders(removeOrderFromList(order))
        ignoredOrders?.addComplainedOrder(order)
        scope?.launchCatching(
            block = {
                interactor.markOrderSeen(order.id.orZero())
            }
        )
        ordersView.showMessage(resourceManager.getString(2131952308))
    }

    /**
     * Works on a copy, so the list the view was given is not changed; remove matches by equals.
     */
    private fun removeOrderFromList(data: OrdersData): ArrayList<OrdersData> {
        val list = ArrayList(orders!!)
        list.remove(data)
        return list
    }

    /**
     * An incoming order with the same id and modifiedTime as a shown one is marked old, leaving
     * only added or changed orders new for the ringtone. Two null modifiedTime values count as
     * equal. A null response marks every shown order old and redisplays it.
     */
    @Synchronized
    private fun updateOrdersFromList(list: ArrayList<OrdersData>?) {
        if (list != null) {
            Logger2.Log.info("Загрузка данных завершена, проверяем данные")
            orders?.let { currentOrders ->
                for (i in currentOrders.indices) {
                    for (j in list.indices) {
                        if (currentOrders[i].id == list[j].id &&
                            list[j].modifiedTime?.time == currentOrders[i].modifiedTime?.time) {
                            list[j].setOld()
                            break
                        }
                    }
                }
            }
            setOrders(list)
        } else {
            orders?.let { currentOrders ->
                for (order in currentOrders) {
                    order.setOld()
                }
            }
            setOrders(orders)
        }
    }

    /**
     * Swipe is disabled while the filtered load runs and re-enabled in onFinally. On success, the
     * chosen address and a message are shown.
     */
    override fun onEndpointSelected(endpoint: Address) {
        endpointJob?.cancel()
        val address = AddressLocationMapper.toLocation(endpoint)
        endpointJob = scope?.launchCatching(
            onStart = {
                showLoadingAgain()
            },
            onSuccess = { next ->
                onRecallFailed(address, next)
            },
            onFinally = {
                showLoadingOnCancel()
            }
        ) {
            driverOnTheWayInteractor.loadFilteredOrders(address)
        }
    }

    override fun onReset() {
        bidOpened = false
        ordersView.scrollToTop()
        ordersView.showHint()
        ordersView.updateEmptyState()
    }

    /**
     * Only the list is kept; arguments and savedState are not read.
     */
    override fun initialize(list: ArrayList<OrdersData>?, arguments: Bundle?, savedState: Bundle?) {
        orders = list
    }

    override fun updateOrders() {
        onReset()
        refreshIfNeeded(ordersView.isListEmpty())
    }

    /**
     * Opens the order only when its JSON is non-blank and the confirmation came from the orders
     * screen.
     */
    override fun onOrderConfirmed(confirm: ConfirmResult) {
        val json = confirm.order
        if (json != null && !json.isBlank() && confirm.isOpenedFromOrders) {
            val data = gson.fromJson(confirm.order, OrdersData::class.java)
            onConfirmed(data!!, null)
        }
    }

    /**
     * Completes the buffer bid, then reuses tempBufferBid with its id cleared. The order is pushed
     * through needAcceptObserver with fixed flags. If the stop-scoped subscription is active, this
     * reaches onNeedAccept and then onConfirmed.
     */
    override fun onRetry() {
        masterTender.completeBufferBid()
        val tempBufferBid = masterTender.tempBufferBid
        if (tempBufferBid != null) {

            masterTender.bufferBid = masterTender.tempBufferBid
            val bid = masterTender.bufferBid
            bid?.id = null

            val bundle = Bundle()
            bundle.putBoolean("smartNotif", false)
            bundle.putString("snTitle", "")
            bundle.putBoolean("snAccepted", false)

            masterTender.needAcceptObserver.onNext(
                CityOrderState(masterTender.bufferBid?.order, bundle)
            )
        }
    }

    override fun onTimeout() {
        masterTender.tempBufferBid = null
    }

    override fun onPanelOpened() {
        cancelRefresh()
    }

    /**
     * Cancelling the scope cancels every job launched on it; launches are skipped until onAttached
     * creates a new one.
     */
    override fun detachView() {
        scope?.cancel()
        scope = null
    }

    /**
     * onStart hides the order locally before the server is told it was read; a second call cancels
     * the first.
     */
    override fun dismissOrder(order: OrdersData) {
        analytics.logEvent(AnalyticsEvent.DRIVER_CITY_ORDER_ACTIONS_HIDE,
            mapOf("order_id" to order.id))
        hideJob?.cancel()
        hideJob = scope?.launchCatching(
            onStart = {
                onHideOrder(order)
            },
            block = {
                interactor.confirmOrderRead(order.id)
            }
        )
    }

    override fun onAttached() {
        scope = MainScope()
    }

    /**
     * True when the list holds an order whose id equals the selected order's id.
     */
    override fun canGoBack(): Boolean {
        return orders?.any { ordersData ->
            ordersData.id == currentOrder?.id
        } == true
    }

    override fun onResume() {
        refreshIfNeeded(ordersView.isListEmpty())
    }

    /**
     * Ignored unless the sector allows freezing; whenever it applies, the buffer is discarded.
     */
    override fun setScrolledToTop(enabled: Boolean) {
        if (sector.isCanFreeze) {
            freezeEnabled = enabled
            pendingOrders.clear()
        }
    }

    override fun onOrderItemClicked(data: OrdersData) {
        // Index -1 marks an opening that does not come from a list position.
        onOrderPositionChanged(data, -1)
    }

    override fun onLocationUpdated() {
        masterTender.completeBufferBid()
    }

    override fun onSelectionChanged(isFrozen: Boolean) {
        frozen = isFrozen
        pendingOrders.clear()
    }

    /**
     * Finds the outgoing tender of the order with that id; if it is missing, null id and etag are
     * sent. The list is cleared at start. onFinally closes the recall dialog and requests a fresh
     * load directly, bypassing the loading guard.
     */
    override fun onOrderRemoved(orderId: Long) {
        analytics.logEvent(AnalyticsEvent.DRIVER_CITY_MULTIBID_RECALL_ACCEPT_CLICK)
        val tenderData = orders?.find { ordersData -> ordersData.id == orderId }?.outgoingTender
        tenderJob?.cancel()
        tenderJob = scope?.launchCatching(
            onStart = {
                closeView()
            },
            onSuccess = {
                showPaymentMessage(it)
            },
            onFinally = {
                ordersView.closeRecallDialog()
                ordersView.refreshOrders()
                requestOrdersUpdate()
            }
        ) {
            interactor.requestCityOrders(
                tenderData?.tenderId,
                tenderData?.etag
            )
        }
    }

    /**
     * Setting bidOpened makes later responses go into the buffer until the details are closed or
     * reset.
     */
    override fun onOrderAcceptedById(orderId: Long?) {
        analytics.logEvent(AnalyticsEvent.DRIVER_CITY_ORDER_ACTIONS_OPEN,
            mapOf("order_id" to orderId))
        bidOpened = true
        ordersView.disableSwipeRefresh()
        ordersView.showOrderScreen()
    }

    @Synchronized
    override fun onOrderPositionChanged(data: OrdersData, index: Int) {
        cityCourierAnalytics.trackOrdersClick(data)
        val bundle = Bundle()
        bundle.putInt("order_index", index)
        onConfirmed(data, bundle)
    }

    override fun onSwipeTutorialFinished() {
        analytics.logEvent(AnalyticsEvent.DRIVER_CITY_MULTIBID_RECALL_CANCEL_CLICK)
    }

    /**
     * Opens the order as in onOrderAcceptedById and stops polling.
     */
    override fun onOrderDismissed(orderId: Long?) {
        onOrderAcceptedById(orderId)
        cancelRefresh()
    }

    override fun onRefreshRequested() {
        analytics.logEvent(AnalyticsEvent.DRIVER_CITY_MULTIBID_RECALL)
    }

    /**
     * The ringtone is loaded before anything can play it, and the ignored-orders store exists
     * before the first parse. Events are subscribed next, then polling, tender and feed loads
     * start.
     */
    override fun onStart() {
        ringtoneEnabled = appConfiguration.isNewOrderSoundEnabled()
        if (ringtoneEnabled) {
            loadRingtone()
        }
        wasStopped = false
        ignoredOrders = IgnoredOrdersManager.obtain(interactor.createDataStore(), gson)
        subscribeToEvents()
        refreshIfNeeded(ordersView.isListEmpty())
        refreshMainTender()
        loadOrdersFromFeed()
    }

    /**
     * The handler is rebuilt from the new component.
     */
    override fun attachComponent(component: LorvoVioOrdersComponent) {
        this.component = component
        component?.injectPresenter(this)
        updateBidListener()
    }

    /**
     * Unfreezes, restarts polling if needed and requests a load directly.
     */
    override fun onNetworkRestored() {
        frozen = false
        startOrderTimer()
        loadOrdersFromServer()
    }

    override fun onMultiBidClicked() {
        analytics.logEvent(AnalyticsEvent.DRIVER_CITY_MULTIBID_CLICK)
        ordersView.showTendersDialog()
    }

    /**
     * In online mode, orders are fetched with swipe disabled, and success shows the disabled state
     * with a message. Otherwise the cached orders are mapped to addresses and shown.
     */
    override fun onAddressClick() {
        if (driverOnTheWayInteractor.isOnlineMode) {
            scope?.launchCatching(
                onStart = {
                    hideLoading()
                },
                onSuccess = {
                    onOnTheWayError(it)
                },
                onFinally = {
                    showLoadingOnCancel()
                }
            ) {
                driverOnTheWayInteractor.loadOrders()
            }
        } else {
            val list = driverOnTheWayInteractor.orders.map { address ->
                AddressLocationMapper.toAddress(address)
            }
            ordersView.showOnTheWayDestinations(list)
        }
    }

    /**
     * Throws when no order is selected; check hasSelectedOrder first.
     */
    override fun getSelectedOrder(): OrdersData {
        return currentOrder!!
    }

    override fun onOrderDetailsRequested(ordersData: OrdersData) {
        cityCourierAnalytics.trackOrdersView(ordersData)
    }

    override fun onTenderTapped() {

    }

    /**
     * onViewCreated calls this with null, which is the only case that logs the view event. The
     * subscriptions go to viewDisposables. On-the-way data is refreshed only when the sector
     * enables it and the interactor reports canRetry.
     */
    override fun onRestoreState(bundle: Bundle?) {
        val mapEnabled = isOrdersMapEnabled()
        if (mapEnabled) {
            ordersView.showTutorial()
        } else {
            ordersView.hideMessage()
        }
        viewDisposables.add(
            interactor.getPlaceDateFlow()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { onPaidTill(it) }
        )
        if (sector.config?.isDriverOnTheWayEnabled == true && driverOnTheWayInteractor.canRetry) {
            onTheWayJob?.cancel()
            onTheWayJob = scope?.launchCatching(
                onSuccess = { it -> onTheWayResult(mapEnabled, it) },
                onFinally = { showLoadingOnStart() },
                block = { driverOnTheWayInteractor.refreshOrders() }
            )
        }
        viewDisposables.add(drawerController.observeDrawerState().subscribe { onDrawerAction(it) })
        viewDisposables.add(
            interactor.getCityStatusFlow()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { showMessage(it) }
        )
        if (bundle == null) {
            val analyticsData = mapOf(
                "driver_done" to if (user.isNewDriver()) "new" else "old",
                "source" to if (mapEnabled) "map" else "feed",
            )
            analytics.logEvent(AnalyticsEvent.DRIVER_CITY_ORDERS_VIEW, analyticsData, true)
        }
    }

    override fun onOrderUpdated(order: OrdersData?) {
        currentOrder = order
    }

    /**
     * Clears the event subscriptions, completes any buffer bid and stops polling.
     */
    override fun onStop() {
        wasStopped = true
        stopDisposables.clear()
        finishBufferBid()
        cancelRefresh()
    }

    override fun onDestroyView() {
        viewDisposables.clear()
        bidOpened = false
    }

    /**
     * A radius of 0 shows nothing; any other value is formatted as a distance.
     */
    private fun showErrorCode(code: Int) {
        if (code != 0) {
            val errorMessage = distanceConverter.formatDistance(code)
            ordersView.showDistance(errorMessage)
        }
    }

    /**
     * Uses the default notification sound; without one, ringtone stays null.
     */
    private fun loadRingtone() {
        val defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        defaultUri?.let {
            ringtone = RingtoneManager.getRingtone(app, defaultUri)
        }
    }

    /**
     * A past date hides the footer. A future date shows the time only when it falls on the same
     * day, and "date, time" otherwise, filled into the {time} placeholder. A timer set to the
     * remaining time, for example 9,000,000 ms for 2.5 hours, hides the footer again.
     */
    private fun schedulePaidTill(date: Date) {
        if (isFutureDate(date)) {
            val stringBuilder = StringBuilder()
            val formats = DateFormats.Companion
            if (formats.isSameDay(date, Date())) {
                stringBuilder.append(dateParser.formatTime(date))
            } else {
                stringBuilder.append(dateParser.formatDate(date))
                stringBuilder.append(", ")
                stringBuilder.append(dateParser.formatTime(date))
            }
            val messageTemplate = resourceManager.getString(2131952397)
            val formattedDate = stringBuilder.toString()
            ordersView.showText(messageTemplate.replace("{time}", formattedDate))
            ordersView.setFooterVisible(true)
            val timeoutMillis = date.time - System.currentTimeMillis()
            viewDisposables.add(
                Observable.timer(timeoutMillis, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { it.hidePaidTillMessage() }
            )
        } else {
            ordersView.setFooterVisible(false)
        }
    }

    private fun Long.hidePaidTillMessage() {
        ordersView.setFooterVisible(false)
    }

    /**
     * Does nothing in map mode. Otherwise it shows the first location's description, or the
     * disabled state.
     */
    private fun onTheWayResult(mapEnabled: Boolean, onTheWay: DriverOnTheWay) {
        if (!mapEnabled) {
            if (onTheWay.isEnabled) {
                val address = onTheWay.locations.firstOrNull()?.description
                ordersView.showAddress(address.orEmpty())
            } else {
                ordersView.showOnTheWayDisabled(driverOnTheWayInteractor.canRetry)
            }
        }
    }

    private fun showLoadingOnStart() {
        ordersView.setSwipeEnabled(true)
    }

    private fun showMessage(s: String) {
        ordersView.showMessage(s)
    }

    private fun onDrawerAction(state: DrawerController.State) {
        ordersView.onDrawerStateChanged()
    }

    private fun hideLoading() {
        ordersView.setSwipeEnabled(false)
    }

    private fun showPaymentMessage(it: RecallBid?) {
        ordersView.scrollToTop()
    }

    private fun closeView() {
        ordersView.clearOrders()
    }

    private fun showLoadingOnCancel() {
        ordersView.setSwipeEnabled(true)
    }

    private fun showLoadingAgain() {
        ordersView.setSwipeEnabled(false)
    }

    private fun onHideOrder(data: OrdersData) {
        closeOrderDetails()
        setOrders(removeOrderFromList(data))
        ignoredOrders?.hideOrder(data)
        ordersView.showMessage(resourceManager.getString(2131952290))
    }

    private fun updateViewFlags(isPriorityEnabled: Boolean, isPriorityActive: Boolean) {
        ordersView.showCityNotification(isPriorityEnabled, isPriorityActive)
    }

    /**
     * Accepts exactly five stage strings; any other stage is filtered out.
     */
    private fun isAcceptedStage(tender: WelleViaData): Boolean {
        return "driveraccept" == tender.stage || "driverarrived" == tender.stage
                || "clientcoming" == tender.stage || "driverstarttheride" == tender.stage
                || "clientcancel" == tender.stage
    }

    /**
     * The Unit result is not used; only the chosen address and a message are shown.
     */
    private fun onRecallFailed(address: OnTheWayAddress, unit: Unit) {
        ordersView.showAddress(address.description.orEmpty())
        ordersView.showMessage(resourceManager.getString(2131952454))
    }

    private fun onOnTheWayError(unit: Unit) {
        ordersView.showOnTheWayDisabled(driverOnTheWayInteractor.canRetry)
        ordersView.showMessage(resourceManager.getString(2131952453))
    }

    private fun onPaidTill(paidTill: Date) {
        schedulePaidTill(paidTill)
    }

    override fun onBackPressed() {
        closeOrderDetails()
    }

    override fun onPause() {
        cancelRefresh()
    }

    override fun onViewCreated() {
        onRestoreState(null)
    }

    override fun onScrollEnd() {
        loadOrdersFromServer()
    }

    override fun setFrozen(freeze: Boolean) {
        onSelectionChanged(freeze)
    }

    override fun onOrderAccepted(ordersData: OrdersData?) {
        if (ordersData != null) onConfirmed(ordersData, null)
    }

    override fun hasSelectedOrder(): Boolean = currentOrder != null

    /**
     * Dismisses the shown order with that id; an unknown id does nothing.
     */
    override fun hideOrder(orderId: Long?) {
        orders?.find { it.id == orderId }?.let { dismissOrder(it) }
    }

    /**
     * Selecting the page may start polling; leaving it always stops polling.
     */
    override fun setPageSelected(isSelected: Boolean) {
        if (isSelected) refreshIfNeeded(true) else cancelRefresh()
    }
}
