/*
 * Drives the client's ride screen for an order that has a driver: it turns the interactor's
 * tender, driver, route, timer, price-change and action-flag streams into calls on a weakly held
 * view, and sends cancel, complete, price-change, repeat and contact requests. onCreate must run
 * before any other lifecycle call, because it creates mapReadyRelay, and every map-related
 * combineLatest stays silent until onMapReady pushes a value into it. onStart and onStop open and
 * close the distance, polling and action-flag work. Rx subscriptions sit in three
 * CompositeDisposables, cleared at onStop, at onDestroy or on each stage change, while coroutine
 * work runs in welleViaScope until release cancels it. The bottom sheet is one mutable list
 * holding the driver card, the order card and any loaded extra items; it is edited in place and
 * then refreshed through the view.
 */
package com.obsazo.taxi.rides.ui.client.orderaccepted

import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsManager
import android.os.Bundle
import app.rides.integration.TenderEventTracker
import app.resources.drawables.ButtonItemUi
import app.resources.drawables.CallButtonItemUi
import app.resources.drawables.ChatButtonItemUi
import app.resources.drawables.ShareButtonItemUi
import app.resources.drawables.WebViewButtonItemUi
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.data.data.WelleViaData
import com.obsazo.taxi.rides.core.data.data.DriverData
import com.obsazo.taxi.rides.core.data.data.Location
import com.obsazo.taxi.rides.core.data.data.OrdersData
import com.obsazo.taxi.rides.core.data.data.Reason
import com.obsazo.taxi.rides.core.data.data.editorder.OrderModificationState
import com.obsazo.taxi.rides.core.data.data.editorder.OrderModificationType
import com.obsazo.taxi.rides.core.network_api.network.NetworkException
import com.obsazo.taxi.rides.managers.ClientCityManager
import com.obsazo.taxi.rides.storeddata.ClientWelleVia
import com.github.terrakok.cicerone.Router
import app.coroutines.CoroutineLaunchers
import app.coroutines.TickerSource
import analytics.courier.CourierClientAnalytics
import analytics.courier.CourierClientDeliveryAnalytics
import app.util2.DefaultCurrencyFormatter
import app.map.camera.MapCameraEvent as OrderEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import app.ride.ui.DisplayStyle
import app.ride.ui.OrderAddressFormatter
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ordermodel.DriverInfo
import app.factories.pair.InfoPanelFactory
import io.reactivex.rxjava3.core.Observable
import app.analytics.mapper.OrderDtoMapper.INSTANCE as OrderDtoMapper
import order.model.ClientOrderAcceptedDetailsData
import order.model.ClientOrderAcceptedIcebergData
import order.model.OrderActionFlags
import order.model.OrderModificationItem
import order.model.RouteLocations
import app.result.NavigationResultKey
import app.result.ResultBus
import app.notification.NotificationDisplayer
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import app.clientorder.OrderStateSource as ClientOrderInteractor
import app.clientorder.OrderView
import clientorder.ClientOrderAcceptedPresenterView
import app.ride.api.PhoneCaller
import app.ride.api.ResourceProvider
import pricechange.ParamsMapper
import app.factories.single.PriceChangeParams
import call.proxy.ProxyCallService
import app.ui.buttons.ButtonAction
import screens.ChatScreen
import app.resources3.SearchStopReason
import app.tooltip.TooltipGate
import app.common.LocationValidator
import utils.appendWithSeparator
import app.common.empty
import utils.highlight
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

/**
 * The constructor keeps every dependency except navigationResultDispatcher, which is used only by
 * init to subscribe to info-panel results. Those results land in stateDisposables, so they stay
 * live until onDestroy.
 */
class OrderAcceptedPresenter(
    private val interactor: ClientOrderInteractor,
    private val cancelInteractor: OrderCancelRepository,
    private val cityManager: ClientCityManager,
    private val resourceManager: ResourceProvider,
    private val analytics: AnalyticsManager,
    private val tooltipChecker: TooltipGate,
    private val pushNotificationManager: NotificationDisplayer,
    private val priceGenerator: DefaultCurrencyFormatter,
    private val appsflyerAnalytics: TenderEventTracker,
    private val router: Router,
    private val cityCourierAnalytics: CourierClientAnalytics,
    private val courierDeliveryAnalytics: CourierClientDeliveryAnalytics,
    private val infoPanelDataBuilder: InfoPanelFactory,
    private val nativeCallManager: PhoneCaller,
    private val masterTender: ClientWelleVia,
    private val paramsMapper: ParamsMapper,
    navigationResultDispatcher: ResultBus,
    private val proxyCallManagerApi: ProxyCallService
) : OrderAcceptedView {

    /**
     * MainScope runs on the main dispatcher, so launched blocks and their callbacks can touch the
     * view directly. The scope is created on first use and is cancelled only in release.
     */
    private val welleViaScope by lazy {
        MainScope()
    }

    /**
     * Each onStart passes these ids to pushNotificationManager.cancelProgress, one call per id.
     */
    private val ignoredReasonIds = listOf(6514, 651, 278)

    companion object {
        // This shared placeholder is emitted by buildCombinedState when no driver arrives within
        // its 50 ms window, so the route state can still be built.
        private val EMPTY_DRIVER = DriverData()
    }

    // Подписки, живущие между onStart и onStop
    private val disposables = CompositeDisposable()
    // Подписки, живущие до onDestroy
    private val stateDisposables = CompositeDisposable()
    // Подписки таймеров текущей стадии заказа
    private val routeDisposables = CompositeDisposable()
    /**
     * showBottomSheet receives this list object itself. Later code edits it in place and then
     * calls refreshItems. The driver card must stay at index 0 and the order card at index 1, with
     * any extra items after them.
     */
    private val bottomSheetItems = arrayListOf<Any>()
    /**
     * This card object is mutated in place by bindOrderState and applyOrderCardState. It is never
     * replaced, so the list entry always points at it.
     */
    private val driverCardState = ClientOrderAcceptedIcebergData(EMPTY_DRIVER)
    private val orderCardState = ClientOrderAcceptedDetailsData(null)
    /**
     * Despite its name, this holds the last bottom-sheet height passed to setBottomSheetHeight.
     */
    private var selectedTab = 0

    private var priceSuffix = String.empty()
    /**
     * The view is held weakly, so the presenter does not keep it alive. Once it is collected or
     * detached, every view?. call does nothing.
     */
    private var viewRef: WeakReference<OrderView>? = null
    /**
     * This handle to the current route subscription lets subscribeRouteState remove and dispose
     * the old subscription before adding a new one.
     */
    private var routeDisposable: Disposable? = null
    /**
     * This handle to the current height subscription in stateDisposables lets
     * onContentHeightChanged replace it.
     */
    private var heightDisposable: Disposable? = null
    /**
     * This is the periodic syncOrder job from startTimer. It runs in welleViaScope, not under
     * stateJob.
     */
    private var timerJob: Job? = null
    /**
     * This job collects pollingIntervals. It is restarted on each onStart and cancelled on onStop.
     */
    private var stateJob: Job? = null
    /**
     * When the attached OrderView is not a ClientOrderAcceptedPresenterView, the cast gives null,
     * and all view calls are skipped just as if no view were attached.
     */
    private val view: ClientOrderAcceptedPresenterView? get() = viewRef?.get() as? ClientOrderAcceptedPresenterView

    private fun logError(e: Throwable) {
        timber.log.Timber.e(e)
    }

    /**
     * Only CANCEL_ORDER does anything: it opens the cancel dialog and fills it with the
     * repository's cancel reasons. Every other action, and null, is ignored.
     */
    private fun handleResult(result: ButtonAction?) {
        when (result) {
            ButtonAction.CANCEL_ORDER -> {
                view?.showCancelDialog()
                view?.showCancelReasons(cancelInteractor.getCancelReasons())
            }
            else -> {}
        }
    }

    /**
     * Seeding the list here puts the two cards at indices 0 and 1 before any binding happens, so
     * showBottomSheet in bindOrderState always has them.
     */
    init {
        bottomSheetItems.add(driverCardState)
        bottomSheetItems.add(orderCardState)

        stateDisposables.add(
            navigationResultDispatcher.subject.filter {
                it.first == NavigationResultKey.INFO_PANEL
            }.map {
                // A value under INFO_PANEL that is not a ButtonAction makes this cast throw. The
                // error goes to logError, and the Rx chain then terminates, so later results are
                // no longer received.
                it.second as ButtonAction
            }.subscribe(::handleResult, ::logError)
        )
    }

    /**
     * BehaviorRelay.create() starts with no value, so each combineLatest that uses this relay
     * waits until onMapReady accepts true. Afterwards, each further accept re-emits those
     * combinations with their latest values.
     */
    private lateinit var mapReadyRelay: com.jakewharton.rxrelay3.BehaviorRelay<Boolean>

    /**
     * The two stage checks are exact complements, including for a null stage. Each tender
     * therefore reaches exactly one of the two stage-filtered subscriptions in onCreate.
     */
    private fun isDriverNotAccepted(tender: WelleViaData): Boolean {
        return tender.stage != "driveraccept"
    }

    private fun isAcceptedOrCancelled(tender: WelleViaData): Boolean {
        return tender.stage == "driveraccept"
    }

    /**
     * This and the other keep functions return their first argument and ignore isMapReady. Their
     * only effect inside combineLatest is to hold emissions back until the map is ready, and to
     * repeat them whenever the relay emits again.
     */
    private fun keepTender(tender: WelleViaData, isMapReady: Boolean): WelleViaData {
        return tender
    }

    private fun keepDriver(driver: DriverData, isMapReady: Boolean): DriverData {
        return driver
    }

    private fun keepDestinations(destinations: List<Location>, isMapReady: Boolean): List<Location> {
        return destinations
    }

    private fun keepLocation(location: Location, isMapReady: Boolean): Location {
        return location
    }

    /**
     * Builds the (passenger, driver) pair consumed by checkDriverDistance. isMapReady only gates
     * when the pair is emitted.
     */
    private fun pairLocations(myLoc: Location, driver: Location, isMapReady: Boolean): Pair<Location, Location> {
        return myLoc to driver
    }

    private fun buildRouteState(
        myLoc: Location,
        driver: DriverData,
        destinations: List<Location>,
        tender: WelleViaData,
        isMapReady: Boolean
    ): RouteLocations {
        // The pickup point is included only while the tender is at "driveraccept"; for any other
        // stage it is null.
        val fromLocation1 = tender.takeIf { it.stage == "driveraccept" }
            ?.ordersData?.fromLocation1

        return RouteLocations(
            myLoc,
            driver.location,
            destinations,
            fromLocation1
        )
    }

    /**
     * Every source except mapReadyRelay is cut to one item, so the result is a snapshot. Later
     * map-ready emissions repeat the same snapshot rather than tracking live changes.
     */
    private fun buildCombinedState(): Observable<RouteLocations> {
        val myLocation = interactor.observeMyLocation()
            .take(1)

        // The driver gets a 50 ms window. If observeDriver emits nothing in that time,
        // EMPTY_DRIVER stands in, so combineLatest is not blocked waiting on a missing driver.
        val driverLocation = interactor.observeDriver()
            .take(50, TimeUnit.MILLISECONDS)
            .switchIfEmpty(Observable.just(EMPTY_DRIVER))
            .take(1)

        val destinations = interactor.observeRoute()
            .take(1)

        val tender = interactor.observeTender().take(1)

        // combineLatest emits only after all five sources have emitted once. If, for example,
        // observeRoute never emits, no markers are drawn.
        return Observable.combineLatest(
            myLocation,
            driverLocation,
            destinations,
            tender,
            mapReadyRelay
        ) { myLoc, driver, routeDestinations, tenderData, isMapReady ->
            buildRouteState(myLoc, driver, routeDestinations, tenderData, isMapReady)
        }
    }

    // Переподписывается на построение маршрута, заменяя предыдущую подписку
    private fun subscribeRouteState() {
        // CompositeDisposable.remove also disposes the removed subscription, so at most one route
        // subscription is live at a time.
        routeDisposable?.let { disposables.remove(it) }
        val disposable = buildCombinedState()
            .subscribe { view?.showMarkers(it) }
        routeDisposable = disposable
        disposables.add(disposable)
    }

    /**
     * Only when cancellation is locked at onCreate does a 3-second timer show the cancellation
     * hint. Because the timer sits in stateDisposables, an onDestroy inside those 3 seconds drops
     * it.
     */
    private fun showMapLoadingDelayed() {
        if (interactor.isCancellationLocked()) {
            stateDisposables.add(
                Observable.timer(3, TimeUnit.SECONDS)
                    .subscribe(::showMapLoading)
            )
        }
    }

    private fun showMapLoading(l: Long) {
        view?.showCancellationHint()
    }

    /**
     * Takes only the first order status from the repository and shows its driver info. This is
     * triggered by onCancelOrderClick when cancelling is allowed.
     */
    private fun subscribeOrderUpdates() {
        stateDisposables.add(
            cancelInteractor.getOrderStatusFlow()
                .take(1)
                .subscribe(::showDriverInfo)
        )
    }

    /**
     * Used for the clientcoming and driverarrived stages. Subscribing shows the timer view; each
     * tick is routed by sign to onTimeLeftTick; completion hides the timer. The subscription lives
     * in routeDisposables, so the next stage change stops it.
     */
    private fun subscribeTripUpdates() {
        val observable = interactor.observeTimer().observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .doOnSubscribe { onRouteLoading() }
        routeDisposables.add(observable.subscribeBy(
            { timber.log.Timber.e(it) },
            { view?.hideTimer() },
            { onTimeLeftTick(it) }
        ))
    }

    private fun onRouteLoading() {
        view?.showTimerView()
    }

    /**
     * Zero or more counts down to arrival. A negative value counts how late the driver is: for
     * example, -90 starts a late-styled timer at 90.
     */
    private fun onTimeLeftTick(l: Long) {
        if (l >= 0) {
            showDriverArrivalCountdown(l)
        } else {
            showDriverLateCountdown(l)
        }
    }

    /**
     * The on-way analytics event is sent each time an accepted tender arrives. A
     * negative arrival time switches the status to the driver-name text.
     */
    private fun subscribeArrivalTime() {
        // This analytics call runs on every invocation, that is, once per "driveraccept" tender
        // emitted. Unlike handleTenderStage, this path does not clear routeDisposables first.
        cityCourierAnalytics.onCourierAssigned(interactor.order, interactor.driver?.userId)
        val observable = interactor.observeTimer().observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .doOnSubscribe {
                if (interactor.order?.isCourierType == true) {
                    view?.setTitle(resourceManager.getString(R.string.on_the_way), null)
                } else {
                    view?.setTitle(
                        resourceManager.getString(R.string.driver_on_way),
                        resourceManager.getString(R.string.driver_late)
                    )
                }
                view?.showTimerView()
            }
        // The arguments follow RxKotlin's order: onError, onComplete, onNext. A non-negative time
        // shows a minutes-only countdown; a negative time replaces the timer with the driver-name
        // text.
        routeDisposables.add(observable.subscribeBy(
            { timber.log.Timber.e(it) },
            { view?.applyTimerPrimaryColor() },
            { time ->
                if (time >= 0) {
                    view?.startTimer(time, false, DisplayStyle.ONLY_MINUTES)
                } else {
                    showDriverName()
                }
            }
        ))
    }

    // Периодически обновляет заказ с заданным интервалом
    private fun startTimer(intervalMs: Long) {
        // Cancelling first means only one polling job exists at a time. Each tick calls syncOrder.
        // An error reaches catch, which logs it and ends the flow, so polling then stays stopped
        // until startTimer runs again.
        timerJob?.cancel()
        timerJob = TickerSource.tickerFlow(intervalMs)
            .onEach { interactor.syncOrder() }
            .buffer(1)
            .catch { error -> timber.log.Timber.e(error) }
            .launchIn(welleViaScope)
    }

    private fun cancelTimer() {
        timerJob?.cancel()
    }

    /**
     * Maps each price-change state onto the view. Accept and Decline hand their follow-up to
     * item.event.handle. Cancel and any unlisted state change nothing.
     */
    private fun handleOrderModification(item: OrderModificationItem) {
        when (item.state) {
            is OrderModificationState.New -> {
                view?.showPriceChangeRequest()
            }
            is OrderModificationState.Accept -> {
                view?.hidePriceChangeRequest()
                item.event.handle { onOrderAccepted(item) }
            }
            is OrderModificationState.Decline -> {
                view?.hidePriceChangeRequest()
                item.event.handle { onOrderDeclined(item) }
            }
            is OrderModificationState.Cancel -> {
            }
            is OrderModificationState.PendingDialog -> {
                view?.dismissPriceChangeDialog()
                view?.showPriceChangePending()
            }
            is OrderModificationState.PendingLabel -> {
                // The "{price}" placeholder is filled with the plain price, and the same text is
                // highlighted. For a price of 150.50, for example, "150.50" is inserted and then
                // highlighted.
                view?.setPendingLabelText(
                    resourceManager.getString(R.string.half_price_waiting).replace("{price}", item.price.toPlainString())
                        .highlight(item.price.toPlainString())
                )
                view?.showPendingLabel()
            }
            else -> {}
        }
    }

    /**
     * Closes every price-change UI element and shows the server message. It then rebinds the order
     * card, so the accepted price appears, and refreshes the details view; that last step is
     * skipped when there is no order.
     */
    private fun onOrderAccepted(item: OrderModificationItem) {
        view?.dismissPriceChangeDialog()
        view?.dismissPriceChangeWait()
        view?.hidePendingLabel()
        view?.showPriceChangeAccepted(item.message)
        interactor.order?.let {
            bindOrderCard(it)
            view?.refreshOrderDetails()
        }
    }

    private fun onOrderDeclined(item: OrderModificationItem) {
        view?.dismissPriceChangeDialog()
        view?.dismissPriceChangeWait()
        view?.hidePendingLabel()
        view?.showPriceChangeDeclined(item.message)
    }

    /**
     * Only modifications of type Price reach handleOrderModification; all other types are dropped.
     */
    private fun onModificationPrice(item: OrderModificationItem) {
        if (item.type == OrderModificationType.Price) {
            handleOrderModification(item)
        }
    }

    private fun sendDriverAssignedAnalytics() {
        // passenger_done is "new" or "old" depending on interactor.isPassengerDoneNew. driver_id
        // is sent as an empty string when there is no driver or no user id.
        val isDone = if (interactor.isPassengerDoneNew()) "new" else "old"
        val params = hashMapOf(
            "driver_id" to (interactor.driver?.userId?.toString() ?: ""),
            "passenger_done" to isDone
        )
        val orderParams = OrderDtoMapper.map(interactor.order)
        analytics.logOrderEvent(AnalyticsEvent.CLIENT_CITY_DRIVER_ASSIGNED, orderParams, params, true)
    }

    private fun cancelOrderByClient(cancelReasonId: Long, cancelReasonText: String?, isOrderRepeat: Boolean) {
        // Nothing is sent, and no loader is shown, unless masterTender reports an active order.
        if (!masterTender.isOrderActive()) {
            return
        }

        CoroutineLaunchers.launchCatching(
            scope = welleViaScope,
            onStart = { view?.showLoader() },
            onSuccess = { cancelTrip(cancelReasonId, cancelReasonText, isOrderRepeat) },
            onError = { err ->
                if (err is NetworkException.NotFound) {
                    cityManager.resetTender()
                }
            },
            onFinished = { view?.hideLoader() }
        ) {
            // Missing ids become empty strings, which filterValues then drops, so absent fields
            // are left out rather than sent empty. For example, a null reason text removes
            // "reason_text", while "reason_code" is always present. On success cancelTrip runs; a
            // NotFound error resets the tender.
            cancelInteractor.sendOrderUpdate(
                mapOf(
                    "v" to "6",
                    "order_id" to (masterTender.tender?.orderId?.toString() ?: ""),
                    "tender_id" to (masterTender.tender?.id ?: ""),
                    "uuid" to (masterTender.tender?.uuid ?: ""),
                    "stage" to "clientcancel",
                    "reason_code" to cancelReasonId.toString(),
                    "reason_text" to (cancelReasonText ?: "")
                ).filterValues { it.isNotBlank() }
            )
        }
    }

    /**
     * For an active order this sends a "clientdone" update. Unlike a cancel, this path has no
     * isOrderRepeat branch.
     */
    private fun completeOrderByClient(cancelReasonId: Long?, cancelReasonText: String?) {
        if (masterTender.isOrderActive()) {
            CoroutineLaunchers.launchCatching(
                scope = welleViaScope,
                onStart = { view?.showLoader() },
                onSuccess = { resetOrderData() },
                onError = { err ->
                    if (err is NetworkException.NotFound) {
                        cityManager.resetTender()
                    }
                },
                onFinished = { view?.hideLoader() }
            ) {
                cancelInteractor.sendOrderUpdate(
                    mapOf(
                        "v" to "6",
                        "order_id" to (masterTender.tender?.orderId?.toString() ?: ""),
                        "tender_id" to (masterTender.tender?.id ?: ""),
                        "uuid" to (masterTender.tender?.uuid ?: ""),
                        "stage" to "clientdone",
                        "reason_code" to (cancelReasonId?.toString() ?: ""),
                        "reason_text" to (cancelReasonText ?: ""),
                    ).filterValues { it.isNotBlank() })
            }
        }
        // This runs straight after launchCatching returns, whether or not the order was active and
        // before the request's callbacks run. A successful request then resets the tender once
        // more inside resetOrderData.
        cityManager.resetTender()
    }

    /**
     * On a successful completion, records the clientdone stage and then clears the tender.
     */
    private fun resetOrderData() {
        cityManager.setStage("clientdone")
        cityManager.resetTender()
    }

    /**
     * Runs only after a successful cancel request. It records the clientcancel stage and sends two
     * analytics events, using masterTender's data; driver id and reason fall back to empty
     * strings.
     */
    private fun cancelTrip(cancelReasonId: Long, cancelReasonText: String?, isOrderRepeat: Boolean) {
        cityManager.setStage("clientcancel")
        val params = hashMapOf(
            "driver_id" to (masterTender.driverData?.userId?.toString() ?: ""),
            "cancelation_reason" to (cancelReasonText ?: ""),
            "reason_id" to cancelReasonId.toString())

        val orderParams = OrderDtoMapper.map(masterTender.ordersData)
        analytics.logOrderEvent(AnalyticsEvent.CLIENT_CITY_CANCEL_TRIP, orderParams, params)
        val driverData = masterTender.driverData
        cityCourierAnalytics.trackTripCancelled(masterTender.ordersData, driverData?.userId)
        // With repeat requested, the tender is kept and the repeat dialog decides what happens
        // next. Otherwise the tender is reset at once.
        if (isOrderRepeat) {
            view?.showRepeatOrderDialog(cancelReasonText ?: "")
        } else {
            cityManager.resetTender()
        }
    }

    /**
     * Reached from a call button on the safety panel. It logs the SOS police-call event with the
     * order id, and then dials the button's number directly.
     */
    private fun callToDriver(phone: String) {
        analytics.logEvent(
            AnalyticsEvent.CLIENT_CITY_SOS_POLICE_CALL,
            "order_id" to interactor.order?.id
        )
        nativeCallManager.callByPhoneNumber(phone)
    }

    private fun shareRideDetailsSos(text: String?) {
        analytics.logEvent(
            AnalyticsEvent.CLIENT_CITY_SOS_SHARE_RIDE_DETAILS,
            "order_id" to interactor.order?.id
        )
        // The share event is always logged; the share sheet opens only for non-blank text.
        if (!text.isNullOrBlank()) {
            view?.share(text)
        }
    }

    private fun openUrl(url: String?) {
        if (url != null) {
            view?.openUrl(url)
        }
    }

    /**
     * Replaces the current screen, rather than pushing a new one, with ChatScreen keyed by
     * interactor.chatScreenParams.
     */
    private fun openHomeScreen() {
        router.replaceScreen(ChatScreen(departmentKey = interactor.chatScreenParams()))
    }

    /**
     * Logs the action in welleViaScope. Callers ignore the returned Job, and launchCatching
     * handles any failure.
     */
    private fun trackButtonClick(eventName: String): Job {
        return CoroutineLaunchers.launchCatching(scope = welleViaScope) {
            interactor.logOrderAction(eventName)
        }
    }

    private fun bindAll() {
        bindOrderState()
        bindSafetyState()
    }

    /*
       Отображает текущее состояние заказа и данных водителя
    */
    private fun bindOrderState() {
        // Driver card fields are updated only when a driver exists; otherwise the card keeps its
        // earlier data, which starts as EMPTY_DRIVER.
        val driverData = interactor.driver
        if (driverData != null) {
            driverCardState.driverData = driverData
            driverCardState.isChatEnabled = interactor.city?.isChatEnabled ?: false
            // The call button needs both a non-blank phone number and a courier-type order. For
            // example, a taxi order with a phone number gets no call button.
            driverCardState.showCallButton =
                !driverData.phone.isNullOrBlank()
                        && (interactor.order?.isCourierType == true)
        }
        interactor.order?.let { bindOrderCard(it) }
        // Passes the shared list itself, not a copy, so later in-place edits and refreshItems
        // reach the same list.
        view?.showBottomSheet(bottomSheetItems)
    }

    /**
     * Copies display values from the order into the card held at index 1. The price is formatted
     * twice: as plain digits for display, and with the currency symbol for the content
     * description.
     */
    private fun bindOrderCard(data: OrdersData) {
        orderCardState.orderPointsAddresses = OrderAddressFormatter.getRouteAddresses(data, resourceManager)
        orderCardState.orderCurrency = priceGenerator.getCurrencySymbol(data.currencyCode.orEmpty())
        orderCardState.orderPrice = formatPrice(data, false)
        orderCardState.orderPriceContentDescription = formatPrice(data, true)
        orderCardState.orderDescription = OrderAddressFormatter.describeOrderOptions(resourceManager, data)
        orderCardState.isMinibus = data.isMinubus
        orderCardState.isChildSeat = data.isChildSeat
        // With no driver the phone number keeps its previous value.
        interactor.driver?.let { orderCardState.driverPhoneNumber = it.phone }
    }

    // Показывает кнопку безопасности и, один раз на заказ, подсказку к ней
    private fun bindSafetyState() {
        // The safety button's visibility follows whether safety data exists.
        val safetyData = interactor.safetyData
        view?.setSafetyButtonVisible(safetyData != null)
        val orderId = interactor.order?.id
        // The tooltip is shown at most once per order id. It also needs safety data, a known order
        // id and the checker's permission. After showing, the order id is recorded and the shown
        // count is incremented.
        if (safetyData != null && tooltipChecker.shouldShowSafetyTooltip() && orderId != null) {
            if (!tooltipChecker.wasShown(orderId)) {
                view?.showSafetyTooltip(resourceManager.getString(2131952836))
                tooltipChecker.setOrderId(orderId)
                tooltipChecker.incrementSafetyTooltipCount()
            }
        }
    }

    /**
     * Returns null when the order has no price. Otherwise the amount and an optional suffix are
     * built into one string.
     */
    private fun formatPrice(data: OrdersData, isAmountVisible: Boolean): String? {
        val price = data.price ?: return null

        val simplePrice = when {
            // Going through toString keeps the decimal text of the double. For example, 120.5
            // gives BigDecimal "120.5", whereas BigDecimal(120.5) would carry the double's binary
            // expansion. A fee of zero or less falls back to the base price.
            data.priceWithWaitingFee > 0.0 -> BigDecimal(data.priceWithWaitingFee.toString())
            else -> data.price!!
        }

        return buildString {
            append(when {
                isAmountVisible -> priceGenerator.formatPriceWithSymbol(simplePrice, data.currencyCode)
                else -> simplePrice.toPlainString()
            })

            // A non-empty payment short description wins and is appended through
            // appendWithSeparator with ", ". Only when it is missing is priceSuffix used; with
            // neither, the amount stands alone.
            when {
                data.paymentInfo?.descriptionShort.isNullOrEmpty().not() -> {
                    appendWithSeparator(data.paymentInfo?.descriptionShort, ", ")
                }
                priceSuffix.isNotEmpty() -> append(priceSuffix)
                else -> {}
            }
        }
    }

    /*
        Обрабатывает изменение списка точек назначения
     */
    private fun onDestinationsChanged(it: List<Location>) {
        // Only the first remaining destination is shown; an empty list hides the next-destination
        // view.
        when {
            it.isEmpty() -> view?.hideNextDestination()
            else -> view?.showDestination(it[0])
        }
    }

    /*
        Обрабатывает стадии заказа
     */
    private fun handleTenderStage(it: WelleViaData) {
        // Clearing first stops any countdown from the previous stage, so at most the new stage's
        // timer runs.
        routeDisposables.clear()
        // "driveraccept" never arrives here, because onCreate filters it out. An unknown stage
        // containing "minimized", an unknown stage without it, and a null stage all end up
        // minimizing the view.
        when (it.stage) {
            "emptystage" -> updateEmptyState()
            "clientcancel" -> showCancelledByClientState()
            "clientcoming" -> onClientComingState()
            "driverarrived" -> onDriverArrived()
            "drivercancel" -> showDriverCancelledState(it.reasonCode)
            "forwarding" -> showForwarding()
            "driverstarttheride" -> onDriverStartedTrip()
            "clientdone" -> showDoneMessage()
            else -> if (it.stage?.contains("minimized") == true) {
                view?.minimize()
            } else {
                updateEmptyState()
            }
        }
    }

    private fun updateEmptyState() {
        view?.minimize()
    }

    private fun showCancelledByClientState() {
        view?.showError(resourceManager.getString(R.string.city_order_cancelled_driver))
    }

    private fun showDoneMessage() {
        view?.showError(resourceManager.getString(R.string.city_order_status_done))
    }

    private fun showForwarding() {
        view?.minimize()
    }

    /**
     * Stops order polling and clears the map before showing the cancel notice. A missing reason
     * code is sent as 0, and the driver name may be null.
     */
    private fun showDriverCancelledState(reasonCodeId: Int?) {
        timerJob?.cancel()
        view?.clearMap()
        view?.hideArrivalEta()

        val driverName = interactor.driver?.userName
        view?.showCancelledByDriver(reasonCodeId ?: 0, driverName)
    }

    /**
     * Always stops the list spinner. The empty state is set only when no extra items were loaded
     * earlier, so a failed reload keeps the items already shown.
     */
    private fun onItemsLoadFailed() {
        if (interactor.getExtraItems().isEmpty()) {
            view?.setItemsEmpty(true)
            view?.showListLoading(false)
        } else {
            view?.showListLoading(false)
        }
    }

    private fun showLoadedItems() {
        view?.showListLoading(false)
        bottomSheetItems.clear()
        bottomSheetItems.add(driverCardState)
        bottomSheetItems.add(orderCardState)
        // After the two cards the list has size 2, so inserting at index 2 appends the extra items
        // after them. For example, 3 extras give a 5-item list.
        bottomSheetItems.addAll(2, interactor.getExtraItems())
        view?.refreshItems()
        if (interactor.getExtraItems().size > 0) {
            view?.setItemsEmpty(false)
        } else {
            view?.setItemsEmpty(true)
        }
    }

    /**
     * Drops any extra items, leaving only the two cards. It hides the on-the-way button and starts
     * the trip countdown.
     */
    private fun onClientComingState() {
        trackClientComing()

        bottomSheetItems.clear()
        bottomSheetItems.add(driverCardState)
        bottomSheetItems.add(orderCardState)

        view?.refreshItems()
        view?.hideOnTheWayButton()

        subscribeTripUpdates()
    }

    private fun trackClientComing() {
        courierDeliveryAnalytics.trackClientComing(interactor.order, interactor.driver?.userId)
    }

    /**
     * Sends the arrived analytics event, starts the trip countdown, shows the arrived notice and
     * the client-coming button, and removes the route markers.
     */
    private fun onDriverArrived() {
        cityCourierAnalytics.onCourierArrived(interactor.order, interactor.driver?.userId)
        subscribeTripUpdates()
        showCourierStatus()
        view?.hideArrivalEta()
        view?.showClientComingButton()
        hideTimerAndRoute()
    }

    /**
     * No countdown is started here, because handleTenderStage has already cleared the previous
     * one. The title switches to the on-trip text and the view enters its driving state.
     */
    private fun onDriverStartedTrip() {
        analytics.logEvent(AnalyticsEvent.CITY_CLIENT_DRIVER_START_TRIP)
        view?.hideOnTheWayButton()
        view?.let {
            it.showTimerView()
            it.setTitle(resourceManager.getString(R.string.on_trip), null)
            it.hideTimer()
            it.hideTimer()
            it.showDrivingState()
        }
        hideTimerAndRoute()
    }

    /**
     * Hides the next destination, the pickup marker and the destination markers, without touching
     * the driver marker or the timer.
     */
    private fun hideTimerAndRoute() {
        view?.hideNextDestination()
        view?.hidePickupMarker()
        view?.hideDestinationMarkers()
    }

    /**
     * Counts down in minutes and seconds with the primary colour. The title depends on whether the
     * order is a courier order.
     */
    private fun showDriverArrivalCountdown(timeMs: Long) {
        view?.let {
            it.applyTimerPrimaryColor()
            it.setTitle(
                if (interactor.order?.isCourierType == true) resourceManager.getString(R.string.courier_is_exit)
                else resourceManager.getString(R.string.driver_arrived),
                null
            )
            it.startTimer(timeMs, false, DisplayStyle.MINUTES_AND_SECONDS)
        }
    }

    /**
     * Shows elapsed lateness as a positive, late-styled timer in the secondary colour. For
     * example, -45 is shown as 45. Taxi orders also get the driver-late subtitle.
     */
    private fun showDriverLateCountdown(timeMs: Long) {
        view?.let {
            it.applyTimerSecondaryColor()
            it.startTimer(Math.abs(timeMs), true, DisplayStyle.MINUTES_AND_SECONDS)
            if (interactor.order?.isCourierType == true) {
                it.setTitle(resourceManager.getString(R.string.courier_is_exit), null)
            } else {
                it.setTitle(
                    resourceManager.getString(R.string.driver_arrived),
                    resourceManager.getString(R.string.driver_late)
                )
            }
        }
    }

    /**
     * Passes one of two numeric resource ids to the view, chosen by whether the order is a courier
     * order.
     */
    private fun showCourierStatus() {
        view?.showArrivedNotice(
            if (interactor.order?.isCourierType == true) 2131952562 else 2131951821
        )
    }

    /**
     * Draws the pickup point, the destination point and each point of the actual route, skipping
     * every point that LocationValidator rejects.
     */
    private fun showOrderRoute(order: OrdersData) {
        order.fromLocation1.takeIf(LocationValidator::isValid)
            ?.let { view?.drawPickupMarker(it) }
        order.toLocation.takeIf(LocationValidator::isValid)
            ?.let { view?.drawStopoverMarker(it) }

        order.actualRouteLocations
            ?.filter(LocationValidator::isValid)
            ?.forEach { view?.showRoutePoint(it) }
    }

    private fun showDriverInfo(data: DriverInfo) {
        view?.showDriverInfo(data)
    }

    /**
     * Used once the arrival time goes negative in subscribeArrivalTime. It replaces the timer with
     * an on-the-way title, and a subtitle in which "{driver}" is the driver's name, or empty when
     * unknown.
     */
    private fun showDriverName() {
        val driverName = interactor.driver?.userName ?: ""
        view?.let {
            it.hideTimer()
            it.setTitle(
                if (interactor.order?.isCourierType == true)
                    resourceManager.getString(R.string.on_the_way)
                else
                    resourceManager.getString(R.string.driver_on_way),
                resourceManager.getString(R.string.driver_on_way_desc)
                    .replace("{driver}", driverName)
            )
        }
    }

    private fun checkDriverDistance(pair: Pair<Location, Location>) {
        val userLocation = pair.first
        val driverLocation = pair.second

        // The passenger marker stays when the driver location is empty or the distance is over
        // 100.0; otherwise it is removed. The placeholder Location() that onStart prepends lets
        // this run before the first real driver position arrives.
        when {
            LocationValidator.isEmpty(driverLocation)
                    || userLocation.distanceTo(driverLocation) > 100.0f ->
                view?.updateMyLocation(userLocation)
            else -> view?.removeMyLocationMarker()
        }
    }

    /**
     * Tenders without order data are ignored. Each tender that has order data redraws the route
     * points and replaces the route-state subscription.
     */
    private fun onTenderReceived(tender: WelleViaData) {
        tender.ordersData?.let {
            showOrderRoute(it)
            subscribeRouteState()
        }
    }

    /**
     * Each of the three actions is shown or hidden according to its flag. Both cards receive their
     * enabled flags, and one refresh then redraws them.
     */
    private fun applyOrderCardState(e: OrderActionFlags) {
        if (e.isPrimaryActionVisible) {
            view?.showPrimaryAction()
        } else {
            view?.hidePrimaryAction()
        }

        if (e.isSecondaryActionVisible) {
            view?.showSecondaryAction()
        } else {
            view?.hideSecondaryAction()
        }

        if (e.isTertiaryActionVisible) {
            view?.showTertiaryAction()
        } else {
            view?.hideTertiaryAction()
        }

        driverCardState.isActionEnabled = e.isDriverActionEnabled
        orderCardState.isActionEnabled = e.isOrderActionEnabled

        view?.refreshItems()
    }

    /**
     * Stores the height and uses it as the map's padding.
     */
    private fun setBottomSheetHeight(maxHeight: Int) {
        selectedTab = maxHeight
        view?.setMapPadding(maxHeight)
    }

    /**
     * A null bundle skips both actions. A "phone" entry triggers callDriver, and an "action" of
     * "clientComing" notifies the driver. finishInitialSetup is called in every case.
     */
    private fun handleIntentAction(savedInstanceState: Bundle?) {
        if (savedInstanceState?.getString("phone") != null) {
            callDriver()
        }

        if (savedInstanceState?.getString("action") == "clientComing") {
            onClientComing()
        }

        view?.finishInitialSetup()
    }

    /**
     * The on-the-way button is hidden once the request finishes, whether it succeeded or failed.
     */
    private fun onClientComing() {
        courierDeliveryAnalytics.onCourierArrivedGoOutClick(interactor.order, interactor.driver?.userId)
        CoroutineLaunchers.launchCatching(
            scope = welleViaScope,
            onStart = { view?.showLoader() },
            onFinished = {
                view?.hideLoader()
                view?.hideOnTheWayButton()
            }
        ) {
            interactor.notifyDriver()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        // This relay must exist before bindAll and the combineLatest calls below; any earlier use
        // of it would throw, because it is lateinit.
        mapReadyRelay = com.jakewharton.rxrelay3.BehaviorRelay.create()
        bindAll()

        // Both uses below subscribe to this chain separately. The first shows the first driver
        // location; the second shows every later location, checking the tracking flag once more.
        val driverLocations = Observable.combineLatest(
            interactor.observeDriverLocation().filter { !interactor.isLocationTrackingDisabled() },
            mapReadyRelay
        ) { location, isMapReady -> keepLocation(location, isMapReady) }

        // A "drivercancel" tender passes only the first stage filter below and is sent to
        // handleTenderStage. "driveraccept" only starts the arrival timer.
        stateDisposables.addAll(
            interactor.observeTender()
                .filter { isDriverNotAccepted(it) }
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(::handleTenderStage),
            interactor.observeTender()
                .filter { isAcceptedOrCancelled(it) }
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe { subscribeArrivalTime() },
            interactor.observeOrderModifications()
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(::onModificationPrice),
            Observable.combineLatest(interactor.observeRoute(), mapReadyRelay) { destinations, isMapReady ->
                keepDestinations(destinations, isMapReady)
            }.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(::onDestinationsChanged),
            Observable.combineLatest(interactor.observeDriver(), mapReadyRelay) { driver, isMapReady ->
                keepDriver(driver, isMapReady)
            }.subscribe { view?.showDriver(it) },
            Observable.combineLatest(interactor.observeTender(), mapReadyRelay) { tender, isMapReady ->
                keepTender(tender, isMapReady)
            }.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(::onTenderReceived),
            driverLocations.take(1)
                .subscribe { view?.showDriverLocation(it) },
            driverLocations.skip(1)
                .filter { !interactor.isLocationTrackingDisabled() }
                .subscribe { view?.showDriverLocation(it) }
        )
        // The remaining steps run after every stream is wired: the delayed cancellation hint, the
        // bundle actions, and a driver-assigned analytics event that is sent on every onCreate.
        showMapLoadingDelayed()
        handleIntentAction(bundle)
        sendDriverAssignedAnalytics()
    }

    override fun onResume() {
    }

    override fun onStart() {
        // Requires onCreate to have run, because the combineLatest below uses mapReadyRelay.
        ignoredReasonIds.forEach { pushNotificationManager.cancelProgress(it) }
        disposables.add(
            Observable.combineLatest(
                interactor.observeMyLocation(),
                interactor.observeDriverLocation().startWithItem(Location()),
                mapReadyRelay
            ) { passengerLocation, driverLocation, isMapReady ->
                pairLocations(passengerLocation, driverLocation, isMapReady)
            }.subscribe(::checkDriverDistance)
        )
        // A non-null interval starts or restarts polling at that interval, and null stops it.
        // Cancelling the previous collector keeps a second onStart from collecting twice.
        stateJob?.cancel()
        stateJob = CoroutineLaunchers.launchCatching(scope = welleViaScope) {
            interactor.pollingIntervals().collect { interval ->
                if (interval != null) startTimer(interval) else cancelTimer()
            }
        }
        disposables.add(
            interactor.observeActionFlags()
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(::applyOrderCardState)
        )
    }

    /**
     * startTimer launches its polling job straight into welleViaScope, not as a child of
     * stateJob. Cancelling stateJob alone would therefore leave polling running, so timerJob is
     * cancelled on its own.
     */
    override fun onStop() {
        timerJob?.cancel()
        // Clearing disposes the distance, action-flag and route-state subscriptions. The
        // CompositeDisposable stays usable, so onStart can add to it again.
        disposables.clear()
        stateJob?.cancel()
    }

    /**
     * welleViaScope is not cancelled here; only release does that.
     */
    override fun onDestroy() {
        // Clearing stops the tender, route, driver and height streams and any stage countdown.
        // Later adds to these CompositeDisposables would still be accepted.
        stateDisposables.clear()
        routeDisposables.clear()
    }

    override fun completeOrderWithProblem(reason: Reason) {
        completeOrderByClient(reason.id, reason.text)
    }

    override fun onReasonClicked(cancelReasonId: Long) {
        interactor.scheduleTimeout(cancelReasonId)
    }

    /**
     * Every call replaces the previous height subscription in stateDisposables. It reapplies this
     * height on each mapReadyRelay emission and lives until the next call or onDestroy.
     */
    override fun onContentHeightChanged(maxHeight: Int) {
        heightDisposable?.let { stateDisposables.remove(it) }
        val disposable = mapReadyRelay.subscribe { setBottomSheetHeight(maxHeight) }
        heightDisposable = disposable
        stateDisposables.add(
            disposable
        )
    }

    override fun onCancelReasonSent(
        cancelReasonId: Long,
        cancelReasonText: String?,
        isOrderRepeat: Boolean
    ) {
        // The reason is reported whenever its text is not null, even when empty. For example, ""
        // is reported, but then only the select-reason error is shown and no cancel is sent.
        if (cancelReasonText != null) {
            interactor.sendCancelReason(cancelReasonId.toString(), cancelReasonText)
        }
        if (!cancelReasonText.isNullOrEmpty()) {
            cancelOrderByClient(cancelReasonId, cancelReasonText, isOrderRepeat)
        } else {
            view?.showError(resourceManager.getString(R.string.order_cancel_select_reason))
        }
    }

    /**
     * Withdraws the pending price change. On success it closes both the dialog and the wait view;
     * on failure it shows the error dialog. The loader hides in either case.
     */
    override fun onPriceChangeCancel() {
        CoroutineLaunchers.launchCatching(
            scope = welleViaScope,
            onStart = { view?.showLoader() },
            onSuccess = { view?.dismissPriceChangeDialog()
                view?.dismissPriceChangeWait() },
            onError = { view?.showPriceChangeErrorDialog() },
            onFinished = { view?.hideLoader() }
        ) {
            interactor.cancelPriceChange()
        }
    }

    override fun onBottomSheetExpanded() {
        // During the clientcoming stage, expanding the sheet does nothing.
        if (interactor.tender.stage == "clientcoming")
            return

        if (interactor.driver != null) {
            // Items load only when none are held and no load is running, so repeated expansions do
            // not start parallel requests. With no driver, the sheet is marked empty at once.
            if (interactor.getExtraItems().isEmpty()
                && !interactor.isItemsLoading()
            ) {
                CoroutineLaunchers.launchCatching(
                    scope = welleViaScope,
                    onStart = {
                        view?.setItemsEmpty(false)
                        view?.showListLoading(true)
                    },
                    onSuccess = { showLoadedItems() },
                    onError = { onItemsLoadFailed() }
                ) {
                    interactor.loadItems()
                }
            }
        } else {
            view?.setItemsEmpty(true)
            view?.showListLoading(false)
        }
    }

    /**
     * Logs the declined repeat along with its reason text, then declines the repeat order.
     */
    override fun onCancelOrder(cancelReasonText: String) {
        analytics.logEvent(
            AnalyticsEvent.CITY_CLIENT_REPEAT_ORDER_CANCEL_CLICK,
            "cancelation_reason" to cancelReasonText
        )
        interactor.declineRepeatOrder()
    }

    override fun onSafetyClick() {
        analytics.logEvent(
            AnalyticsEvent.CITY_CLIENT_SAFETY_CLICK,
            "order_id" to interactor.order?.id
        )
        view?.showSafetyData(interactor.safetyData)
    }

    /**
     * The analytics event is sent inside onStart, so it is logged just before the repeat request
     * begins. The loader hides whether or not the request succeeds.
     */
    override fun onRepeatClick() {
        CoroutineLaunchers.launchCatching(
            scope = welleViaScope,
            onStart = {
                view?.showLoader()
                analytics.logEvent(
                    AnalyticsEvent.CLIENT_RADAR_REPEAT_ORDER_BUTTON_CLICK,
                    "reason" to SearchStopReason.DRIVER_CANCEL.value
                )
            },
            onFinished = { view?.hideLoader() }
        ) { interactor.repeatOrder() }
    }

    override fun onRepeatOrderDecline() {
        analytics.logEvent(
            AnalyticsEvent.CLIENT_RADAR_REPEAT_ORDER_CANCEL_BUTTON_CLICK,
            "reason" to SearchStopReason.DRIVER_CANCEL.value
        )
        interactor.declineRepeatOrder()
    }

    override fun onOnTheWayClick() {
        onClientComing()
    }

    /**
     * Sends the new price text as given. Success shows the sent state, failure shows the error
     * dialog, and the loader hides in both cases.
     */
    override fun onPriceChangeButtonClick(price: String) {
        CoroutineLaunchers.launchCatching(
            scope = welleViaScope,
            onStart = { view?.showLoader() },
            onSuccess = { view?.showPriceChangeSent() },
            onError = { view?.showPriceChangeErrorDialog() },
            onFinished = { view?.hideLoader() }
        ) {
            interactor.updatePrice(price)
        }
    }

    override fun onRouteClick() {
        interactor.openRoute()
    }

    override fun onBackClick() {
        router.backTo(null)
    }

    /**
     * Without a driver nothing happens, not even analytics. Otherwise the proxy call is tried with
     * the order id, the driver's user id and phone number; source is not used.
     */
    override fun callDriver(source: String?) {
        val driverData = interactor.driver ?: return
        appsflyerAnalytics.trackContactCall("driver_in_ride")
        courierDeliveryAnalytics.onOrderStartContactClick(interactor.order, driverData.userId)
        CoroutineLaunchers.launchCatching(scope = welleViaScope) {
            proxyCallManagerApi.tryToCallByProxyNumber(
                interactor.order?.id,
                driverData.userId,
                driverData.phone
            )
        }
    }

    /**
     * Skipped while a load is already running. Success rebuilds the list through showLoadedItems,
     * and failure goes to onItemsLoadFailed.
     */
    override fun loadMore() {
        if (!interactor.isItemsLoading()) {
            CoroutineLaunchers.launchCatching(
                scope = welleViaScope,
                onStart = { view?.showListLoading(true) },
                onSuccess = { showLoadedItems() },
                onError = { onItemsLoadFailed() }
            ) {
                interactor.reloadItems()
            }
        }
    }

    /**
     * The reason is reported only when both id and text are present. A non-empty text then starts
     * two separate requests: marking the ride completed, and sending the clientdone update.
     */
    override fun sendComplaint(cancelReasonId: Long?, cancelReasonText: String?) {
        if (cancelReasonText != null && cancelReasonId != null) {
            interactor.sendCancelReason(cancelReasonId.toString(), cancelReasonText)
        }
        if (!cancelReasonText.isNullOrEmpty()) {
            CoroutineLaunchers.launchCatching(
                scope = welleViaScope,
                onStart = { view?.showLoader() },
                onFinished = { view?.hideLoader() }
            ) { interactor.markRideCompleted() }

            // This does not wait for markRideCompleted; the two requests run independently in
            // welleViaScope.
            completeOrderByClient(cancelReasonId, cancelReasonText)
        } else {
            view?.showError(resourceManager.getString(R.string.order_cancel_select_reason))
        }
    }

    override fun onContentShown() {
    }

    /**
     * With no order this returns at once. Otherwise it shows the current price and passes the
     * mapped price-change parameters to the view.
     */
    override fun onPriceClick() {
        val ordersData = interactor.order ?: return
        view?.showPrice(ordersData.currencyCode, ordersData.priceToString())
        val priceParams: PriceChangeParams = paramsMapper.map(ordersData)
        view?.applyRouteParams(priceParams)
    }

    override fun onSupportClick() {
        interactor.openInfo()
    }

    override fun onPrimaryClick() {
        // With no order id, order details are not opened.
        val id: Long = interactor.order?.id ?: return
        view?.openOrderDetails(id)
    }

    /**
     * Cancelling welleViaScope ends polling, stateJob and every pending request launched through
     * it. The scope cannot be reused afterwards.
     */
    override fun release() {
        // Because the scope is lazy, calling release before any launch creates the scope and
        // cancels it straight away.
        welleViaScope.cancel()
    }

    /**
     * Once cleared, the view getter returns null, so callbacks still in flight update nothing.
     */
    override fun detachView() {
        viewRef?.clear()
        viewRef = null
    }

    /**
     * Every call emits again, so each map-gated stream recomputes. This includes reapplying the
     * bottom-sheet height and rebuilding the route snapshot.
     */
    override fun onMapReady() {
        mapReadyRelay.accept(true)
    }

    /**
     * A non-empty logAction is logged first. The button's type then chooses the action; a type not
     * listed here is only logged.
     */
    override fun onSafetyButtonClick(button: ButtonItemUi) {
        button
            .logAction
            ?.takeIf { it.isNotEmpty() }
            ?.also { trackButtonClick(it) }

        when (button) {
            is CallButtonItemUi -> {
                button.phoneNumber?.let(::callToDriver)
            }

            is ShareButtonItemUi -> {
                shareRideDetailsSos(button.shareText)
            }

            is WebViewButtonItemUi -> {
                openUrl(button.url)
            }

            is ChatButtonItemUi -> {
                openHomeScreen()
            }
        }
    }

    /**
     * When cached reject reasons exist, the dialog opens with the repository's cancel reasons.
     * Otherwise the reasons are only loaded under a loader, and this call does not open the
     * dialog.
     */
    override fun onConfirmCancel() {
        val cachedReasons = cancelInteractor.getRejectReasons()

        if (!cachedReasons.isNullOrEmpty()) {
            view?.showCancelDialog()
            view?.showCancelReasons(cancelInteractor.getCancelReasons())
        } else CoroutineLaunchers.launchCatching(
            scope = welleViaScope,
            onStart = { view?.showLoader() },
            onFinished = { view?.hideLoader() }
        ) {
            cancelInteractor.loadCancelReasons()
        }
    }

    /**
     * Logs the accepted repeat along with its reason, then requests the repeat order under a
     * loader.
     */
    override fun onRepeatOrder(cancelReasonText: String) {
        analytics.logEvent(AnalyticsEvent.CITY_CLIENT_REPEAT_ORDER_ACCEPT_CLICK, "cancelation_reason" to cancelReasonText)

        CoroutineLaunchers.launchCatching(
            scope = welleViaScope,
            onStart = { view?.showLoader() },
            onFinished = { view?.hideLoader() }
        ) {
            interactor.repeatOrder()
        }
    }

    /**
     * Always logs the click; the paid-cancellation warning and its info appear only when a paid
     * cancellation exists.
     */
    override fun onCancelClick() {
        courierDeliveryAnalytics.trackCancelClick(interactor.order, interactor.driver?.userId)
        if (cancelInteractor.getPaidCancellation() != null) {
            view?.showPaidCancellationWarning()
            view?.setPaidCancellationInfo(cancelInteractor.getPaidCancellationInfo())
        }
    }

    override fun cancelOrderWithReason(reason: Reason) {
        cancelOrderByClient(reason.id, reason.text, reason.orderRepeat)
    }

    /**
     * Only the two human-driven camera events matter. Each one asks the interactor to run with
     * driver focus, and the view reloads the tender in the callback.
     */
    override fun onOrderEvent(event: OrderEvent) {
        when (event) {
            OrderEvent.START_BY_HUMAN, OrderEvent.END_BY_HUMAN -> interactor.runWithDriverFocus(true) {
                view?.onTenderReloaded()
            }
            else -> {}
        }
    }

    /**
     * Attaching replaces any earlier reference. Nothing is re-bound here; the next stream emission
     * or bind call fills the new view.
     */
    override fun attachView(view: OrderView) {
        viewRef = WeakReference(view)
    }

    /**
     * The checks run in order, and the first match wins: paid cancellation, then a locked
     * cancellation, then an allowed cancellation. If none matches, nothing happens. The paid path
     * also returns when there is no order id.
     */
    override fun onCancelOrderClick() {
        when {
            interactor.hasPaidCancellation() -> {
                val orderId = interactor.order?.id ?: return
                view?.showInfoPanel(
                    orderId,
                    infoPanelDataBuilder.createPaidCancellationPanel(interactor.order?.paidCancellation)
                )
            }
            interactor.isCancellationLocked() -> view?.showCancellationLocked()

            interactor.isCancelAllowed() -> {
                view?.showCancelInfoLoading()
                subscribeOrderUpdates()
            }
        }
    }

    // The safety card may have changed while the dialog was open.
    override fun onSafetyDialogClosed() {
        bindSafetyState()
    }

    // A demo order lives only on this device, so cancelling it just closes it.
    override fun onDemoCancelClick() {
        interactor.closeOrder()
    }

    // The overlay dialog clears the demo driver itself.
    override fun onDemoOverlayClose() {
    }

    /**
     * Shares the safety text through shareRideDetailsSos, so the SOS share event is logged even
     * when the text is blank.
     */
    override fun onShareClick() {
        shareRideDetailsSos(interactor.safetyData.text)
    }

    // Stops the timers of the current stage.
    override fun hideTimer() {
        routeDisposables.clear()
    }

    /**
     * Retrying is the same as loading more, and is skipped while a load is running.
     */
    override fun onRetry() {
        loadMore()
    }

    /**
     * Follows the same decision path as the cancel-order button.
     */
    override fun cancelOrder() {
        onCancelOrderClick()
    }
}
