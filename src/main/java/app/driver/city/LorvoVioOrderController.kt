/*
 * Runs the driver side of one city order. It turns cityManager's tender streams, the location
 * updates and the stored settings into RxJava observables and coroutine flows for stages, timers,
 * way points and countdowns. Most streams follow the main tender stream and end once its stage
 * leaves the range they cover. Each status change (cancel, arrival, start, finish) builds the same
 * parameter map and sends it through networkCallExecutor. On success it updates the tender through
 * cityManager and logs analytics; most NotFound errors clear the main tender. The nested and
 * top-level Flow classes wrap collectors to filter or map values, and some of them call back into
 * the controller's private route helpers.
 */
package app.driver.city

import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import analytics.courier.CourierExecAnalytics
import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsManager
import app.analytics.events.AnalyticsParams
import app.analytics.mapper.OrderDtoMapper
import app.config2.ClientRouteType
import app.config2.RouteEstimator
import app.coroutines.RequestExecutor
import app.data.repository.OrderRepository as CityRepository
import app.driver.model.Waypoint as RouteData
import app.driver.model.SetOrderStatus as StatusResponse
import app.driver.model.Waypoint
import app.driverorder.convert.DriverOrderRepository
import app.geo.LocationController
import logging.Logger as ErrorLogger
import app.notification.NotificationDisplayer
import app.prefs.AppPreferences
import app.prefs.DataStoreFacade
import app.prefs.booleanKey
import app.prefs.longKey
import app.ride.api.ResourceProvider as ResourceManagerApi
import app.rides.tender.ReasonLink as CancelReasonStore
import app.rides.tender.OrderDetails as ClientOrderComponent
import app.rides.tender.ModificationInfo
import app.rides.tender.DistanceText as OrderDetails
import app.rides.tender.OrderRoute as OrderStageInfo
import app.rides.tender.RoutePointType
import app.rides.tender.StageActions
import app.rides.tender.TenderHeader
import app.rides.tender.TenderStage
import app.rides.tender.WayPointsModel
import features.FeatureToggler
import app.util2.ArrivalNotificationId
import app.util2.DefaultCurrencyFormatter
import app.util2.DistanceFormatterImpl
import app.driver.model.GeoPoint2
import app.util2.startWithNullable
import app.waiting.WaitingConfig
import app.waiting.WaitingStartTime
import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.core.data.AppConfiguration
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.data.data.WelleViaData
import com.obsazo.taxi.rides.core.data.data.OrdersData
import com.obsazo.taxi.rides.core.data.data.ReasonData
import com.obsazo.taxi.rides.core.data.data.ReasonsAlias
import com.obsazo.taxi.rides.core.data.data.SafetyData
import com.obsazo.taxi.rides.core.data.data.appsectors.driver.DriverAppCitySectorData
import com.obsazo.taxi.rides.core.data.data.editorder.OrderModificationState
import com.obsazo.taxi.rides.core.network_api.network.NetworkException
import com.obsazo.taxi.rides.managers.DriverTenderManager
import com.obsazo.taxi.rides.services.synchronizer.reasons.ReasonsManager
import com.obsazo.taxi.rides.storeddata.CityNotificationSettings
import com.obsazo.taxi.rides.storeddata.lorvovio.LorvoVioTender
import com.jakewharton.rxrelay3.PublishRelay
import experiments.RankTextFormatter as LorvoVioExperiments
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Predicate
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.rx3.asFlow
import kotlinx.coroutines.rx3.asObservable
import org.json.JSONObject
import java.util.Date
import java.util.Optional
import java.util.concurrent.TimeUnit
import com.obsazo.taxi.rides.core.data.data.Location as GeoLocation
import com.obsazo.taxi.rides.core.data.data.Location
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import kotlin.coroutines.coroutineContext
import logging.LogFacade.ErrorHandler

/**
 * Implements RideDataSource for the order held by masterTender. The fields order and
 * supportChatAlias are read when the object is built, and arrivalMinutes on first use. So
 * getOrder() keeps returning the object that was the main order at construction, even if
 * masterTender later holds another one, while several other methods read masterTender.mainOrder
 * each time they run.
 */
class LorvoVioOrderController(
    private val app: MainApplication,
    private val sector: DriverAppCitySectorData,
    private val appConfig: AppConfiguration,
    private val masterTender: LorvoVioTender,
    private val cityManager: DriverTenderManager,
    private val locManager: LocationController,
    private val priceGenerator: DefaultCurrencyFormatter,
    private val distanceConverter: DistanceFormatterImpl,
    private val wayPointManager: RouteEstimator,
    private val analytics: AnalyticsManager,
    private val pushNotificationManager: NotificationDisplayer,
    private val user: UserProfileStore,
    private val preferences: AppPreferences,
    private val courierExecAnalytics: CourierExecAnalytics,
    private val cityNotificationSettings: CityNotificationSettings,
    private val dataStoreFacade: DataStoreFacade,
    private val lorvoVioExperiments: LorvoVioExperiments,
    private val featureToggler: FeatureToggler,
    private val cityRepository: CityRepository,
    private val driverOrderRepository: DriverOrderRepository,
    private val networkCallExecutor: RequestExecutor,
    private val resourceManagerApi: ResourceManagerApi,
    private val context: Context,
    private val reasonsManager: ReasonsManager
) : RideDataSource {

    private var rideId: Long = 0L
    /**
     * Set by onDriverArrived as soon as an arrival status succeeds. From then on, a NotFound error
     * from a later reportDriverArrived is rethrown instead of clearing the main tender.
     */
    private var arrivalReported: Boolean = false
    private val pollIntervalMillis: Long = 60_000
    private val mainTenderObservable: Observable<WelleViaData> = cityManager.mainTenderStream
    /**
     * Passes a tender only when the sector enables rating and the tender has order and client
     * data. doAfterNext calls completeTenders after each passed tender has reached the subscriber,
     * so the subscriber sees it before completion. Tenders that are filtered out trigger no
     * completeTenders call.
     */
    private val rateTenderObservable: Observable<WelleViaData> = cityManager.tenderEmitterOrEmpty
        .filter { tender ->
            sector.isRateEnabled && tender.ordersData != null && tender.ordersData?.clientData != null
        }
        .doAfterNext { cityManager.completeTenders() }
    /**
     * Source of observeTenderStages, which keeps only two stages from it.
     */
    private val tenderStagesObservable: Observable<WelleViaData> = cityManager.secondTenderStream
    /**
     * Starts with the last known location through startWithNullable, so a subscriber can get a
     * position before the next update arrives. doOnError only logs, so an error still reaches
     * subscribers and ends the stream.
     */
    private val driverLocationObservable: Observable<GeoLocation> = locManager.getDefaultLocationUpdates()
        .doOnError(ErrorLogger::log)
        .startWithNullable(locManager.getLastLocation())
        .map { GeoLocation(it) }
    /**
     * One store shared by trackCancelByDriver, onCancelConfirmed and getCancelReasonStore(), so
     * the reason of the last successful cancel stays readable here.
     */
    private val cancelReasonStore = CancelReasonStore()
    /**
     * Read once at construction; getOrder(), the analytics helpers and AvailabilityFilter all see
     * this same reference.
     */
    private val order: OrdersData? = masterTender.mainOrder
    /**
     * finishRide pushes true here when the server answers PaymentRequired. A PublishRelay has no
     * replay, so only subscribers present at that moment receive the value.
     */
    private val paymentRequiredRelay: PublishRelay<Boolean> = PublishRelay.create()
    private val paymentRequiredObservable: Observable<Boolean> = paymentRequiredRelay

    // Minutes between the order modification and the promised arrival of the main tender
    @get:JvmName("arrivalMinutesValue")
    private val arrivalMinutes: Int by lazy {
        val arrivalTime = masterTender.mainTender?.arrivalTime
        val modifiedTime = masterTender.mainTender?.getOrderModifiedTime()
        if (arrivalTime != null && modifiedTime != null) {
            // toMinutes truncates: arrival 12:30:00 and modification 12:18:00 differ by 720000 ms
            // and give 12, but 719999 ms gives 11. An arrival before the modification gives a
            // negative count.
            TimeUnit.MILLISECONDS.toMinutes(arrivalTime.time - modifiedTime.time).toInt()
        } else {
            // Either time missing gives 0. The lazy value is computed on first access and never
            // recomputed.
            0
        }
    }
    private val isIntegratedNavigatorAvailable: Boolean by lazy { featureToggler.isIntegratedNavigatorEnabled() }
    /**
     * Chosen once from the main order at construction. A null order, or isMasterDelivery other
     * than true, takes the second alias.
     */
    private val supportChatAlias = if (masterTender.mainOrder?.isMasterDelivery == true) {
        "master_deliveri"
    } else {
        "otdel_bezopasnosti"
    }

    override fun getSupportChatAlias(): String = supportChatAlias

    /**
     * A null or blank phone becomes "", so callers never receive null.
     */
    override fun getDriverPhone(): String {
        val phone = user.phone
        return if (!phone.isNullOrBlank()) phone else ""
    }

    override fun getMainTenderStage(): String? = masterTender.getMainTenderStage()

    /**
     * True only between arrival and ride start. confirmCancelReason and getProblemReasons use it
     * to choose the status stage and the reason list.
     */
    override fun isWaitingForClient(): Boolean {
        return getMainTenderStage() == "driverarrived" || getMainTenderStage() == "clientcoming"
    }

    /**
     * With no last location or no order the distance counts as 0. In that case the result is true
     * whenever the auto-arrival config exists with a positive radius. Example: radius 100,
     * distance 80 gives true, and distance 100 gives false because the check is strict.
     */
    override fun isWithinArrivalRadius(): Boolean {
        val currentLocation = currentLocation()
        val distanceToA =
            currentLocation?.let { getOrder()?.calcDistanceToPointA(it) ?: 0 } ?: 0
        val arrivalRadius = sector.config?.autoDriverArrivedData?.radius ?: 0
        return sector.config?.autoDriverArrivedData != null && distanceToA < arrivalRadius
    }

    /**
     * With no last location or no order the distance counts as 0, so the result is false for any
     * radius of 0 or more. Example: radius 200, distance 250 gives true.
     */
    override fun isOutsideStartRadius(): Boolean {
        val currentLocation = currentLocation()
        val distanceToA =
            currentLocation?.let { getOrder()?.calcDistanceToPointA(it) ?: 0 } ?: 0
        val startRadius = sector.config?.autoStartRideData?.radius ?: 0
        return sector.config?.autoStartRideData != null && distanceToA > startRadius
    }

    override fun isChatEnabled(): Boolean {
        return user.getCity()?.isChatEnabled ?: false
    }

    /**
     * A missing config or a radius of 0 or less both count as disabled.
     */
    override fun isAutoStartRideEnabled(): Boolean {
        val radius = sector.config?.autoStartRideData?.radius ?: 0
        return sector.config?.autoStartRideData != null && radius > 0
    }

    override fun isAutoArrivalEnabled(): Boolean {
        val radius = sector.config?.autoDriverArrivedData?.radius ?: 0
        return sector.config?.autoDriverArrivedData != null && radius > 0
    }

    /**
     * Runs only after a successful driverdone status. It logs the finish analytics, restarts
     * tender tracking with the sector's rating flag, then clears the main tender.
     */
    private fun finishCurrentStage() {
        trackFinishClick()
        cityManager.startTenderTracking(sector.isRateEnabled)
        cityManager.clearMainTender()
    }

    override fun isTenderStarted(): Boolean = masterTender.isTenderStarted()

    /**
     * Works on the persisted count. Stored 1 saves 2 and returns true; stored 2 would give 3,
     * which is not saved, and returns false. So from 0 the method succeeds at most twice until the
     * count is reset elsewhere.
     */
    override fun incrementRetry(): Boolean {
        val next = currentRetry() + 1
        if (next <= 2) {
            saveRetryCount(next)
            return true
        }
        return false
    }

    override fun stopTimer() {
        cityManager.resetTenders()
    }

    /**
     * Cancels the arrival notification of each tender that exists. The main and second tenders are
     * checked independently, so both can be cancelled in one call.
     */
    override fun updateArrivalNotifications() {
        if (masterTender.isMainTenderExist()) {
            updateArrivalNotification(masterTender.mainOrderArrivalTime)
        }
        if (masterTender.isSecondTenderExist()) {
            updateArrivalNotification(masterTender.secondOrderArrivalTime)
        }
    }

    override fun getNeedAcceptObservable() = masterTender.getNeedAcceptObservable()

    override fun getNeedAcceptObserver() = masterTender.getNeedAcceptObserver()

    /**
     * The navigator setting is read once through first(), so a later change does not switch an
     * already returned flow. Navigator on gives single-point targets; otherwise a sector with way
     * points gets routed legs; otherwise the flow is empty.
     */
    override suspend fun observeWayPoints(): Flow<WayPointsModel> {
        return if (observeIntegratedNavigatorEnabled().first() == true) {
            observeNavigatorWayPoints().asFlow()
        } else if (sector.isShowWayPoint) {
            observeMapWayPoints()
        } else {
            emptyFlow()
        }
    }

    override fun currentLocation(): android.location.Location? = locManager.getLastLocation()

    private fun currentRetry(): Int {
        return preferences.getRetryCount()
    }

    private fun saveRetryCount(count: Int) {
        preferences.setRetryCount(count)
    }

    /**
     * flatMap turns only driveraccept and clientcancel into a TenderStage; every other stage is
     * dropped. The stream ends only when the second tender stream ends.
     */
    override fun observeTenderStages(): Observable<TenderStage> {
        return tenderStagesObservable
            .flatMap { tender ->
                val stage: Observable<TenderStage> = if (tender.stage == "driveraccept") {
                    Observable.just(TenderStage("driveraccept", tender))
                } else if (tender.stage == "clientcancel") {
                    Observable.just(TenderStage("clientcancel", tender))
                } else {
                    Observable.empty()
                }
                stage
            }
    }

    private fun updateArrivalNotification(arrivalTime: Long) {
        // The id is derived from the tender's arrival time plus a fixed offset, so each arrival
        // time maps to exactly one id to cancel.
        pushNotificationManager.cancel(ArrivalNotificationId.fromArrivalTime(arrivalTime) + 346)
    }

    override fun buildComponent(): ClientOrderComponent {
        return ClientOrderComponent(resourceManagerApi, masterTender.mainOrder, lorvoVioExperiments)
    }

    /**
     * Emits at most two values. First comes a one-point target at pickup, taken from the first
     * tender with order data while the stage is still before the ride. concatWith subscribes to
     * the second source only after the first completes. The second source gives the destination at
     * the first driverstarttheride tender. A first tender in another stage ends the pickup part
     * empty. Errors in either part end that part without a value.
     */
    private fun observeNavigatorWayPoints(): Observable<WayPointsModel> {
        val toPointA = cityManager.mainTenderStream
            .takeWhile { it.stage == "driveraccept" || it.stage == "driverarrived" || it.stage == "clientcoming" }
            .mapOptional { Optional.ofNullable(it.ordersData) }
            .take(1)
            .onErrorResumeWith(Observable.empty())
            .map { order ->
                val longitude = order.fromLocation1?.longitude ?: 0.0
                // A missing coordinate becomes 0.0, so the target is still emitted.
                val latitude = order.fromLocation1?.latitude ?: 0.0
                val route = RouteData("", points = arrayListOf(GeoPoint2(latitude = latitude, longitude = longitude)))
                WayPointsModel(route, RoutePointType.TO_POINT_A, order)
            }
        val toPointB = cityManager.mainTenderStream
            .filter { it.stage == "driverstarttheride" }
            .take(1)
            .mapOptional { Optional.ofNullable(it.ordersData) }
            .onErrorResumeWith(Observable.empty())
            .map { order ->
                val longitude = order.toLocation?.longitude ?: 0.0
                val latitude = order.toLocation?.latitude ?: 0.0
                val route = RouteData("", points = arrayListOf(GeoPoint2(latitude = latitude, longitude = longitude)))
                WayPointsModel(route, RoutePointType.TO_POINT_B, order)
            }
        return toPointA.concatWith(toPointB)
    }

    /**
     * zip pairs the n-th tender with the n-th location, and take(1) keeps only the first pair, so
     * the pickup route is built once from the first position seen. takeWhile ends the pickup leg
     * at the first non-driveraccept tender. onCompletion starts the destination leg only after the
     * pickup leg finishes. A missing order or route is dropped by filterNotNull.
     */
    private fun observeMapWayPoints(): Flow<WayPointsModel> {
        val toPointA = cityManager.mainTenderStream.asFlow()
            .takeWhile { it.stage == "driveraccept" }
            .zip(observeDriverLocation().asFlow()) { tender, location -> tender to location }
            .take(1)
            .map { (tender, location) ->
                tender.ordersData?.let { order ->
                    buildRouteToPointA(order, location)?.let { route ->
                        WayPointsModel(route, RoutePointType.TO_POINT_A, order)
                    }
                }
            }
            // A failed route request only leaves the way points out
            .catch { }
            .filterNotNull()
        // Waits for the first driverstarttheride tender and requests the full route from A to B. A
        // tender without order data ends this leg without a value.
        val toPointB = cityManager.mainTenderStream.asFlow()
            .filter { it.stage == "driverstarttheride" }
            .take(1)
            .map { it.ordersData }
            .filterNotNull()
            .map { order ->
                buildRouteFromAToB(order)?.let { route ->
                    WayPointsModel(route, RoutePointType.TO_POINT_B, order)
                }
            }
            .catch { }
            .filterNotNull()
        return toPointA.onCompletion { emitAll(toPointB) }
    }

    /**
     * Reuses the cached pickup route while the driver is within 50 of the position it was built
     * from, as measured by distanceBetween. Example: 30 away reuses it, 51 away requests a new
     * route. The pickup point comes from masterTender.mainOrder, not from the order argument.
     * Without a pickup point the result is null, and a null order id is sent as 0.
     */
    private suspend fun buildRouteToPointA(order: OrdersData, location: GeoLocation): RouteData? {
        val cachedRoute = masterTender.getMainTenderToPointARoute()
        // A route built from nearly the same driver position is reused
        return if (cachedRoute != null && distanceConverter.distanceBetween(location, cachedRoute.driverLocation) <= 50) {
            cachedRoute.route
        } else {
            val fromLocation = masterTender.mainOrder?.fromLocation1
            if (fromLocation != null) {
                wayPointManager.requestRoute(
                    order.id ?: 0L,
                    ClientRouteType.ORDER_FROM_DRIVER_TO_A,
                    listOf(location, fromLocation)
                )
            } else {
                null
            }
        }
    }

    /**
     * With routes and actual route locations, the points are pickup, the stops, then destination.
     * Example: two stops give four points, or fewer if an end is missing. Otherwise only the ends
     * that exist are sent, so the list can hold fewer than two points.
     */
    private suspend fun buildRouteFromAToB(order: OrdersData): RouteData? {
        if (order.isThereRoutes) {
            val routeLocations = order.actualRouteLocations?.toList()
            if (routeLocations != null) {
                val points = ArrayList(routeLocations)
                order.fromLocation1?.let { points.add(0, it) }
                order.toLocation?.let { points.add(it) }
                return wayPointManager.requestRoute(order.id ?: 0L, ClientRouteType.ORDER_FROM_A_TO_B, points)
            }
        }
        val points = buildList {
            order.fromLocation1?.let { add(it) }
            order.toLocation?.let { add(it) }
        }
        return wayPointManager.requestRoute(order.id ?: 0L, ClientRouteType.ORDER_FROM_A_TO_B, points)
    }

    /**
     * Shown only while new navigation is enabled. The stored value defaults to true until
     * hideRouteTooltip writes false.
     */
    override suspend fun shouldShowRouteTooltip(): Boolean {
        if (featureToggler.isNewNavigationEnabled) {
            return dataStoreFacade.getOrDefault(ROUTE_TOOLTIP_KEY, true)
        }
        return false
    }

    /**
     * Same rule as the route tooltip, with a separate key cleared by hideNavigatorTooltip.
     */
    override suspend fun shouldShowNavigatorTooltip(): Boolean {
        if (featureToggler.isNewNavigationEnabled) {
            return dataStoreFacade.getOrDefault(NAVIGATOR_TOOLTIP_KEY, true)
        }
        return false
    }

    override suspend fun hideNavigatorTooltip() {
        dataStoreFacade.putValue(NAVIGATOR_TOOLTIP_KEY, false)
    }

    override suspend fun hideRouteTooltip() {
        dataStoreFacade.putValue(ROUTE_TOOLTIP_KEY, false)
    }

    override suspend fun enableNavigatorDuringRide() {
        dataStoreFacade.putValue(INTEGRATED_NAVIGATOR_DURING_RIDE_KEY, true)
    }

    /**
     * observeIntegratedNavigatorEnabled reads this key, but it still reports false unless new
     * navigation is enabled.
     */
    override suspend fun enableIntegratedNavigator() {
        dataStoreFacade.putValue(INTEGRATED_NAVIGATOR_ENABLED_KEY, true)
    }

    override suspend fun syncTender() {
        cityManager.syncTender()
    }

    override suspend fun setCityNotificationsEnabled(enabled: Boolean) {
        cityNotificationSettings.switchCityNotify(true, enabled)
    }

    override suspend fun setNavigatorIgnored(ignored: Boolean) {
        dataStoreFacade.putValue(INTEGRATED_NAVIGATOR_IGNORED_KEY, ignored)
    }

    /**
     * Defaults to false until setNavigatorIgnored writes a value.
     */
    override suspend fun isNavigatorIgnored(): Boolean {
        return dataStoreFacade.getOrDefault(INTEGRATED_NAVIGATOR_IGNORED_KEY, false)
    }

    override suspend fun refreshRide() {
        cityManager.refreshTender()
    }

    override fun closeTender() {
        cityManager.clearMainTender()
    }

    override fun cancelDriverNotification() {
        val notificationManager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(9)
    }

    override fun getPackageManager(): PackageManager = context.packageManager

    /**
     * Ticks 0, 1, 2 and so on, one per second, with the first tick at once. take(timeout) limits
     * the count: a timeout of 5 emits 0 to 4 and completes about 4 seconds later. A missing
     * timeout takes 0 ticks and completes at once without emitting.
     */
    override fun observeAutoStartRideTimer(): Observable<Long> {
        val timeout = sector.config?.autoStartRideData?.restartTimerTimeout?.toLong()
        return Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(timeout ?: 0L)
    }

    /**
     * Same timing rule as observeAutoStartRideTimer, driven by the auto-arrival timeout.
     */
    override fun observeAutoArrivalTimer(): Observable<Long> {
        val timeout = sector.config?.autoDriverArrivedData?.restartTimerTimeout?.toLong()
        return Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(timeout ?: 0L)
    }

    /**
     * takeWhile completes on the first emptystage tender without emitting it. Headers are
     * delivered on the Android main thread.
     */
    override fun observeTimer(): Observable<TenderHeader> {
        return cityManager.mainTenderStream
            .takeWhile { it.stage != "emptystage" }
            .map { TenderHeader(app, it) }
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun observeDriverLocation(): Observable<GeoLocation> = driverLocationObservable

    override fun observeMainTender(): Observable<WelleViaData> = mainTenderObservable

    override fun observeRateTender(): Observable<WelleViaData> = rateTenderObservable

    override fun observePaymentRequired(): Observable<Boolean> = paymentRequiredObservable

    /**
     * takeUntil emits the first tender whose stage is not driveraccept and then completes. For
     * example, driveraccept, driveraccept, driverarrived emits all three, so subscribers see the
     * next stage once. The emptystage filter runs after takeUntil, so an emptystage tender ends
     * the stream unseen. Tenders without order data are skipped through mapOptional.
     */
    override fun observeOrderDetails(): Observable<OrderDetails> {
        return cityManager.mainTenderStream
            .takeUntil(Predicate { it.stage != "driveraccept" })
            .filter { it.stage != "emptystage" }
            .mapOptional { tender ->
                Optional.ofNullable(tender.ordersData?.let {
                    OrderDetails(sector.isShowWayPoint, it, tender.stage ?: "", distanceConverter)
                })
            }
    }

    /**
     * Same take-and-filter rule as observeOrderDetails, mapping to the stage info instead.
     */
    override fun observeOrderStage(): Observable<OrderStageInfo> {
        return cityManager.mainTenderStream
            .takeUntil(Predicate { it.stage != "driveraccept" })
            .filter { it.stage != "emptystage" }
            .mapOptional { tender -> Optional.ofNullable(tender.ordersData?.let { OrderStageInfo(it, tender.stage ?: "") }) }
    }

    /**
     * Ticks every 5 seconds, with the first tick at once, and never stops by itself. The stage is
     * read from masterTender on each tick, and ticks outside the pre-ride stages are dropped. Tick
     * numbers keep counting while dropped, so gaps appear.
     */
    override fun observeStatusPolling(): Observable<Long> {
        return Observable.interval(0, 5, TimeUnit.SECONDS)
            .filter {
                getMainTenderStage() == "driveraccept" ||
                    getMainTenderStage() == "driverarrived" ||
                    getMainTenderStage() == "clientcoming"
            }
    }

    /**
     * masterTender.mainOrder is read inside map, so each modification pairs with the main order
     * current at that moment.
     */
    override fun observeOrderModification(): Observable<ModificationInfo> {
        return cityManager.orderModificationStream
            .map { modification -> ModificationInfo(masterTender.mainOrder, modification, priceGenerator) }
    }

    override fun observeStageActions(): Observable<Pair<String, StageActions>> {
        val tenders = cityManager.mainTenderStream
            .takeWhile { it.stage != "emptystage" }
        val navigatorEnabled = observeIntegratedNavigatorEnabled().asObservable()
        // combineLatest emits only after both sources have a value, then again whenever either
        // changes. So a navigator switch rebuilds the actions for the current stage, and a null
        // stage becomes "".
        return Observable.combineLatest(tenders, navigatorEnabled) { tender, isUsingIntegratedNavigator ->
            tender to isUsingIntegratedNavigator
        }
            .map { (tender, isUsingIntegratedNavigator) ->
                (tender.stage ?: "") to StageActions(app, tender.stage ?: "", sector, isUsingIntegratedNavigator)
            }
    }

    /**
     * The feature toggle is read on every stored value. A stored true still maps to false while
     * new navigation is disabled.
     */
    override fun observeIntegratedNavigatorEnabled(): Flow<Boolean> {
        return dataStoreFacade.observeValue(INTEGRATED_NAVIGATOR_ENABLED_KEY, false)
            .map { enabled -> enabled == true && featureToggler.isNewNavigationEnabled }
    }

    /**
     * Each driveraccept tender with an arrival time restarts the countdown through switchMap,
     * which drops the previous one. The inner takeWhile ends it once the current stage changes.
     * Values are remaining milliseconds and go negative after the arrival time: arrival at
     * 10:05:00 gives 30000 at 10:04:30 and -5000 at 10:05:05.
     */
    override fun observeArrivalCountdown(): Observable<Long> {
        return cityManager.mainTenderStream
            .takeWhile { it.stage == "driveraccept" }
            .mapOptional { Optional.ofNullable(it.arrivalTime) }
            .switchMap { arrivalTime -> countdownToArrival(arrivalTime) }
            .takeWhile { it.first == "driveraccept" }
            .map { it.second }
    }

    /**
     * Subscribes to mainTenderStream a second time. combineLatest emits only after that
     * subscription has a tender, then pairs each tick with the latest stage.
     */
    private fun countdownToArrival(arrivalTime: Date): Observable<Pair<String?, Long>> {
        val remainingMillis = Observable.interval(0, 1, TimeUnit.SECONDS)
            .map { arrivalTime.time - System.currentTimeMillis() }
        return Observable.combineLatest(remainingMillis, cityManager.mainTenderStream) { remaining, tender ->
            tender.stage to remaining
        }
    }

    /**
     * Waits for the first tender in driverarrived or clientcoming. If the stream ends first, or
     * the tender has no modification time, the flow ends without values. Elapsed milliseconds are
     * then emitted while the stage stays in those two. combine emits on every tick and every
     * tender, so values can come more often than once per second.
     */
    override fun observeWaitingTime(): Flow<Long> = flow {
        val tenders = cityManager.mainTenderStream.asFlow()
        val tender = tenders.firstOrNull { isArrivedOrClientComing(it) } ?: return@flow
        val orderModifiedTime = tender.getOrderModifiedTime() ?: return@flow
        val modifiedAt = orderModifiedTime.time
        // The waiting start is stored on arrival so that it is kept once the client is coming
        if (tender.stage == "driverarrived") {
            // Example: arrival modified at T is stored. A clientcoming tender modified at T+120000
            // then still measures waiting from T.
            dataStoreFacade.putValue(WaitingStartTime.key(), modifiedAt)
        }
        // Falls back to this tender's modification time when nothing was stored, so clientcoming
        // without a stored start counts from its own change.
        val storedStart = dataStoreFacade.getOrDefault(WaitingStartTime.key(), modifiedAt)
        val waitingStart = if (tender.stage == "clientcoming") storedStart else modifiedAt
        tenders
            .combine(flow {
                while (true) {
                    emit(System.currentTimeMillis() - waitingStart)
                    delay(1000L)
                }
            }) { currentTender, elapsed -> currentTender to elapsed }
            .takeWhile { (currentTender, _) ->
                currentTender.stage == "driverarrived" || currentTender.stage == "clientcoming"
            }
            .collect { (_, elapsed) -> emit(elapsed) }
    }

    private fun isArrivedOrClientComing(tender: WelleViaData): Boolean {
        return tender.stage == "driverarrived" || tender.stage == "clientcoming"
    }

    /**
     * All three conditions must hold: a waiting stage, monetization v2, and more than
     * callUipTimeout since the stored click. Example: timeout 30000 with the last click 20 seconds
     * ago gives false. No stored click counts as time 0, so the elapsed time is the whole clock
     * value and passes. A missing timeout is 0, so any positive gap passes.
     */
    override suspend fun checkCallUipTiming(): Boolean {
        val isWaitingStage = masterTender.getMainTenderStage() == "driverarrived" ||
            masterTender.getMainTenderStage() == "clientcoming"
        val lastClickTime = dataStoreFacade.getOrDefault(BUTTON_START_RIDE_CLICK_TIME_KEY, 0L)
        val callUipTimeout = masterTender.mainOrder?.callUipTimeInMillis ?: 0L
        val isTimeoutPassed = System.currentTimeMillis() - lastClickTime > callUipTimeout
        val isMonetizationEnabled = masterTender.mainOrder?.isMonetizationV2Enabled() == true
        return isWaitingStage && isMonetizationEnabled && isTimeoutPassed
    }

    override fun setModificationPending() {
        cityManager.updateModificationState(OrderModificationState.PendingLabel())
    }

    override suspend fun submitCancelReason(reason: ReasonData?, text: String?) {
        // filterValues drops blank entries, so a null reason, text or tender field is left out of
        // the request instead of sent empty.
        val params = mapOf(
            "v" to "6",
            "order_id" to (masterTender.mainTender?.orderId?.toString() ?: ""),
            "tender_id" to (masterTender.mainTender?.id ?: ""),
            "uuid" to (masterTender.mainTender?.uUID ?: ""),
            "stage" to "drivercancel",
            "reason_code" to (reason?.id?.toString() ?: ""),
            "reason_text" to (text ?: "")
        ).filterValues { it.isNotBlank() }
        // On success, trackCancelByDriver stores the reason, logs it and clears the main tender.
        // NotFound only clears the main tender; any other error is rethrown to the caller.
        runCatching {
            networkCallExecutor.execute { driverOrderRepository.setOrderStatus(params) }
        }.onSuccess {
            trackCancelByDriver(reason)
        }.onFailure { error ->
            if (error !is NetworkException.NotFound) throw error
            cityManager.clearMainTender()
        }
    }

    override suspend fun confirmCancelReason(reason: ReasonData?, text: String?) {
        // Outside the waiting stages the reason is sent with a driverdone status instead of a
        // cancel.
        val stage = if (isWaitingForClient()) "drivercancel" else "driverdone"
        val params = mapOf(
            "v" to "6",
            "order_id" to (masterTender.mainTender?.orderId?.toString() ?: ""),
            "tender_id" to (masterTender.mainTender?.id ?: ""),
            "uuid" to (masterTender.mainTender?.uUID ?: ""),
            "stage" to stage,
            "reason_code" to (reason?.id?.toString() ?: ""),
            "reason_text" to (text ?: "")
        ).filterValues { it.isNotBlank() }
        // Success stores the reason and clears the main tender without any analytics event.
        runCatching {
            networkCallExecutor.execute { driverOrderRepository.setOrderStatus(params) }
        }.onSuccess {
            onCancelConfirmed(reason)
        }.onFailure { error ->
            if (error !is NetworkException.NotFound) throw error
            cityManager.clearMainTender()
        }
    }

    override suspend fun startRide() {
        val params = mapOf(
            "v" to "6",
            "order_id" to (masterTender.mainTender?.orderId?.toString() ?: ""),
            "tender_id" to (masterTender.mainTender?.id ?: ""),
            "uuid" to (masterTender.mainTender?.uUID ?: ""),
            "stage" to "driverstarttheride"
        ).filterValues { it.isNotBlank() }
        // On success the local tender moves to driverstarttheride through onRideStarted.
        runCatching {
            networkCallExecutor.execute { driverOrderRepository.setOrderStatus(params) }
        }.onSuccess { response ->
            onRideStarted(response)
        }.onFailure { error ->
            if (error !is NetworkException.NotFound) throw error
            cityManager.clearMainTender()
        }
    }

    override suspend fun reportDriverArrived() {
        val params = mapOf(
            "v" to "6",
            "order_id" to (masterTender.mainTender?.orderId?.toString() ?: ""),
            "tender_id" to (masterTender.mainTender?.id ?: ""),
            "uuid" to (masterTender.mainTender?.uUID ?: ""),
            "stage" to "driverarrived"
        ).filterValues { it.isNotBlank() }
        // Once an arrival has succeeded, NotFound is rethrown like any other error instead of
        // clearing the main tender.
        runCatching {
            networkCallExecutor.execute { driverOrderRepository.setOrderStatus(params) }
        }.onSuccess { response ->
            onDriverArrived(response)
        }.onFailure { error ->
            if (error !is NetworkException.NotFound || arrivalReported) throw error
            cityManager.clearMainTender()
        }
    }

    override suspend fun finishRide() {
        val params = mapOf(
            "v" to "6",
            "order_id" to (masterTender.mainTender?.orderId?.toString() ?: ""),
            "tender_id" to (masterTender.mainTender?.id ?: ""),
            "uuid" to (masterTender.mainTender?.uUID ?: ""),
            "stage" to "driverdone"
        ).filterValues { it.isNotBlank() }
        // PaymentRequired only pushes true to the relay and returns normally, leaving the main
        // tender in place. NotFound clears it, and every other error is rethrown.
        runCatching {
            networkCallExecutor.execute { driverOrderRepository.setOrderStatus(params) }
        }.onSuccess {
            finishCurrentStage()
        }.onFailure { error ->
            when (error) {
                is NetworkException.NotFound -> cityManager.clearMainTender()
                is NetworkException.PaymentRequired -> paymentRequiredRelay.accept(true)
                else -> throw error
            }
        }
    }

    /**
     * An empty order in the response changes nothing locally. Otherwise the parsed order gets
     * masterTender's current destination coordinates, which replace those in the response, before
     * the stage update and analytics.
     */
    private fun onRideStarted(response: StatusResponse) {
        if (response.order.isNotEmpty()) {
            val order = OrdersData(JSONObject(response.order))
            masterTender.mainOrderToLocation?.let { toLocation ->
                order.toLatitude = toLocation.latitude
                order.toLongitude = toLocation.longitude
            }
            cityManager.updateMainTenderStage("driverstarttheride", order)
            trackStartTrip(order)
        }
    }

    private fun onDriverArrived(response: StatusResponse) {
        // Set before the response is checked, so even an empty order in the response marks the
        // arrival as reported.
        arrivalReported = true
        if (response.order.isNotEmpty()) {
            val order = OrdersData(JSONObject(response.order))
            masterTender.mainOrderToLocation?.let { toLocation ->
                order.toLatitude = toLocation.latitude
                order.toLongitude = toLocation.longitude
            }
            cityManager.updateMainTenderStage("driverarrived", order)
            trackDriverArrived(order)
        }
    }

    /**
     * Missing ids and texts are logged as "". The passenger comes from the order held at
     * construction. The main tender is cleared after logging.
     */
    private fun trackCancelByDriver(reason: ReasonData?) {
        getCancelReasonStore().updateFrom(reason)
        val params = HashMap<String, String>()
        params["passenger_id"] = getOrder()?.clientData?.userId?.toString() ?: ""
        params["cancelation_reason"] = reason?.text ?: ""
        params["reason_id"] = reason?.id?.toString() ?: ""
        analytics.logEvent(
            AnalyticsEvent.DRIVER_CITY_CANCEL_TRIP,
            OrderDtoMapper.INSTANCE.map(getOrder()),
            params
        )
        cityManager.clearMainTender()
    }

    private fun onCancelConfirmed(reason: ReasonData?) {
        getCancelReasonStore().updateFrom(reason)
        cityManager.clearMainTender()
    }

    /**
     * Uses the order parsed from the response, not the one held at construction.
     */
    private fun trackDriverArrived(order: OrdersData) {
        val params = HashMap<String, String>()
        params["passenger_id"] = order.clientData?.userId?.toString() ?: ""
        val analyticsParams = AnalyticsParams(
            order.id?.toString(),
            order.priceToString(),
            order.currencyCode,
            order.from,
            order.getTo()
        )
        analytics.logEvent(AnalyticsEvent.DRIVER_CITY_ARRIVED, analyticsParams, params)
        courierExecAnalytics.onDeliveryStartView(order, getUserId())
    }

    private fun trackStartTrip(order: OrdersData) {
        val params = HashMap<String, String>()
        params["uid"] = order.uid.toString()
        params["order_type"] = order.orderTypeName ?: ""
        val analyticsParams = AnalyticsParams(
            order.id?.toString(),
            order.priceToString(),
            order.currencyCode,
            null,
            null
        )
        analytics.logEvent(AnalyticsEvent.DRIVER_CITY_START_TRIP, analyticsParams, params)
    }

    /**
     * The click event is always sent, even when the order id is null. The complete-trip event
     * needs an order. A priorityVersion of 1 gives "new" and anything else "old", and the same
     * value goes under both driver_done and profile.
     */
    private fun trackFinishClick() {
        analytics.sendEvent(
            AnalyticsEvent.CITY_DRIVER_FINISH_RIDE_CONFIRMATION_CLICK,
            "order_id" to getOrder()?.id
        )
        val order = getOrder()
        if (order != null) {
            val profile = if (user.priorityVersion == 1) "new" else "old"
            val params = HashMap<String, String>()
            params["driver_done"] = profile
            params["passenger_id"] = order.clientData?.userId?.toString() ?: ""
            params["profile"] = profile
            analytics.logEvent(
                AnalyticsEvent.DRIVER_CITY_COMPLETE_TRIP,
                OrderDtoMapper.INSTANCE.map(order),
                params
            )
        }
        courierExecAnalytics.onOrderDoneServer(getOrder(), getUserId())
    }

    override fun setRideId(id: Long) {
        rideId = id
    }

    override fun getBufferBidOrder(): OrdersData? = masterTender.getBufferBidOrder()

    override fun getOrder(): OrdersData? = order

    override fun getArrivalMinutes(): Int = arrivalMinutes

    override fun getCommissionText(): String? = masterTender.getMainTenderCommissionText()

    override fun getSafetyData(): SafetyData? = masterTender.getMainTenderSafetyData()

    override fun getUserId(): Long = user.getUserId() ?: 0L

    override fun getCancelReasonStore(): CancelReasonStore = cancelReasonStore

    /**
     * Picks the reason alias from the current stage in masterTender. Any other stage returns null.
     * The order type comes from the order held at construction, or "" without one.
     */
    override fun getCancelReasons(): ArrayList<ReasonData>? {
        val order = getOrder()
        val orderTypeId = order?.orderTypeId ?: ""
        return when (masterTender.getMainTenderStage()) {
            "driveraccept" ->
                reasonsManager.getReasons(
                    ReasonsAlias.DRIVER_CANCEL_AFTER_ACCEPT,
                    orderTypeId
                )

            "driverarrived" ->
                reasonsManager.getReasons(
                    ReasonsAlias.DRIVER_CANCEL_AFTER_DRIVER_ARRIVED,
                    orderTypeId
                )

            "clientcoming" ->
                reasonsManager.getReasons(
                    ReasonsAlias.DRIVER_CANCEL_AFTER_CLIENT_COMING,
                    orderTypeId
                )

            else -> null
        }
    }

    // The list the problem chooser shows: after the arrival the cancel reasons, else the ride's problems.
    override fun getProblemReasons(): ArrayList<ReasonData>? = reasonsManager.getReasons(
        if (isWaitingForClient()) ReasonsAlias.DRIVER_CANCEL_AFTER_DRIVER_ARRIVED else ReasonsAlias.DRIVER_DONE_PROBLEMS,
        masterTender.mainOrder?.orderTypeId ?: "")

    /**
     * Sends the event with the last known location, which may be null, through
     * networkCallExecutor.
     */
    override suspend fun logEvent(event: String) {
        networkCallExecutor.execute {
            cityRepository.sendLocation(event, currentLocation())
        }
    }

    fun getWaitingConfig(): WaitingConfig {
        // Free minutes become milliseconds: 3 gives 180000, and a missing value gives 0.
        val freeWaitingMillis = TimeUnit.MINUTES.toMillis((sector.config?.freeWaiting ?: 0).toLong())
        return WaitingConfig(getWaitingPricePerMinute(), freeWaitingMillis)
    }

    private fun getWaitingPricePerMinute(): Double {
        val waitingPrice = sector.config?.waitingPrice?.toDouble() ?: 0.0
        // The configured price is divided by 100: 250 becomes 2.5, and a missing price gives 0.0.
        return waitingPrice / 100
    }

    /**
     * Compares with the WelleViaData.STAGE_EMPTY constant; ActiveTenderPredicate calls it from
     * outside.
     */
    private fun isActiveTender(tender: WelleViaData): Boolean = tender.stage != WelleViaData.STAGE_EMPTY

    /**
     * Gives nested classes such as RoutePairMapper access to the private pickup-route logic,
     * including its cache reuse.
     */
    private suspend fun loadWaypoint(order: OrdersData, location: GeoLocation): Waypoint? =
        buildRouteToPointA(order, location)

    /**
     * Throws IllegalStateException when no route comes back, instead of returning null like
     * buildRouteFromAToB.
     */
    suspend fun fetchWaypoint(order: OrdersData): Waypoint =
        buildRouteFromAToB(order) ?: throw IllegalStateException("Order or waypoint is null")

    /**
     * Keys in dataStoreFacade. Renaming one makes values already stored under the old name
     * unreadable here.
     */
    companion object {
        private val BUTTON_START_RIDE_CLICK_TIME_KEY = longKey("PREF_BUTTON_START_RIDE_CLICK_TIME")
        private val INTEGRATED_NAVIGATOR_ENABLED_KEY = booleanKey("INTEGRATED_NAVIGATOR_ENABLED")
        private val NAVIGATOR_TOOLTIP_KEY = booleanKey("PREF_NEED_TO_SHOW_NAVIGATOR_TOOLTIP")
        private val INTEGRATED_NAVIGATOR_DURING_RIDE_KEY = booleanKey("INTEGRATED_NAVIGATOR_ENABLED_DURING_RIDE")
        private val INTEGRATED_NAVIGATOR_IGNORED_KEY = booleanKey("INTEGRATED_NAVIGATOR_IGNORED")
        private val ROUTE_TOOLTIP_KEY = booleanKey("PREF_SHOW_ROUTE_TOOLTIP")
    }

    /**
     * Maps each upstream value rather than dropping it. The result is true only if the toggle is
     * on, the value is true, and the order held at construction exists, is not a courier order and
     * has no routes. The toggle is read on each value.
     */
    class AvailabilityFlow(
        private val upstream: Flow<Boolean>,
        private val outer: LorvoVioOrderController
    ) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(AvailabilityFilter(collector, outer))
        }

        class AvailabilityFilter(
            private val downstream: FlowCollector<Boolean>,
            private val outer: LorvoVioOrderController
        ) : FlowCollector<Boolean> {

            override suspend fun emit(value: Boolean) {
                val current = outer.order
                val allowed = outer.featureToggler.isEnabled() &&
                        value &&
                        current != null &&
                        !current.isCourierType &&
                        !current.isThereRoutes
                downstream.emit(allowed)
            }
        }
    }

    /**
     * Groups small suspend helpers that pair a stage with a time, test the stage, forward the
     * time, and check whether a tender is active.
     */
    class ArrivalStages {

        class StageWithTimeMapper {
            suspend fun invokeStage(tender: WelleViaData, time: Long): Pair<String, Long> {
                // A null stage becomes "", which the arrival check treats as not arrived.
                return Pair(tender.stage.orEmpty(), time)
            }
        }

        class ArrivalStageCheck {
            /**
             * True only for driverarrived and clientcoming.
             */
            suspend fun invokeArrival(pair: Pair<String, Long>): Boolean {
                val stage = pair.first
                return stage == "driverarrived" ||
                        stage == "clientcoming"
            }
        }

        class ArrivalTimeEmitter(
            private val downstream: FlowCollector<Long>
        ) : FlowCollector<Pair<String, Long>> {

            override suspend fun emit(value: Pair<String, Long>) {
                // Drops the stage and forwards only the time.
                downstream.emit(value.second)
            }
        }

        class ActiveTenderPredicate(
            private val outer: LorvoVioOrderController
        ) {
            suspend fun invokeActive(tender: WelleViaData): Boolean {
                return outer.isActiveTender(tender)
            }
        }

        /**
         * Emits arrivalTime plus the waiting config's timeoutMillis() minus now, once per second.
         * Example: with timeoutMillis() at 300000 and now 60000 after arrivalTime, it emits
         * 240000. Values go negative once that end passes. The config is reread on every tick.
         */
        class CountdownFlow(
            private val arrivalTime: Long,
            private val outer: LorvoVioOrderController
        ) : Flow<Long> {

            override suspend fun collect(collector: FlowCollector<Long>) {
                invokeCountdown(collector)
            }

            // Emits the remaining waiting time once per second while the coroutine is active.
            private suspend fun invokeCountdown(collector: FlowCollector<Long>) {
                // The loop stops when the collecting coroutine is cancelled; delay also throws on
                // cancellation.
                while (coroutineContext.isActive) {
                    val remaining = (arrivalTime + outer.getWaitingConfig().timeoutMillis()) -
                            System.currentTimeMillis()
                    collector.emit(remaining)
                    delay(1000L)
                }
            }
        }
    }

    class NotAcceptedFlow(
        private val upstream: Flow<WelleViaData>
    ) : Flow<WelleViaData> {

        override suspend fun collect(collector: FlowCollector<WelleViaData>) {
            upstream.collect(NotAcceptedFilter(collector))
        }

        class NotAcceptedFilter(
            private val downstream: FlowCollector<WelleViaData>
        ) : FlowCollector<WelleViaData> {

            /**
             * Drops only driveraccept tenders; a null stage passes through.
             */
            override suspend fun emit(value: WelleViaData) {
                if (value.stage != "driveraccept") {
                    downstream.emit(value)
                }
            }
        }
    }

    class LocatedOrderFlow(
        private val upstream: Flow<OrdersData>
    ) : Flow<OrdersData> {

        override suspend fun collect(collector: FlowCollector<OrdersData>) {
            upstream.collect(LocatedOrderFilter(collector))
        }

        class LocatedOrderFilter(
            private val downstream: FlowCollector<OrdersData>
        ) : FlowCollector<OrdersData> {

            override suspend fun emit(value: OrdersData) {
                val hasFrom = value.fromLocation1 != null
                val hasTo = value.toLocation != null
                // Orders missing either end are dropped, not failed.
                if (hasFrom && hasTo) {
                    downstream.emit(value)
                }
            }
        }
    }

    class RoutePairFlow(
        private val upstream: Flow<Pair<OrdersData?, Location>>,
        private val outer: LorvoVioOrderController
    ) : Flow<Pair<OrdersData, Waypoint>> {

        override suspend fun collect(collector: FlowCollector<Pair<OrdersData, Waypoint>>) {
            upstream.collect(RoutePairMapper(collector, outer))
        }

        class RoutePairMapper(
            private val downstream: FlowCollector<Pair<OrdersData, Waypoint>>,
            private val outer: LorvoVioOrderController
        ) : FlowCollector<Pair<OrdersData?, Location>> {

            /**
             * A null order or a null pickup route throws with the same message. This ends
             * collection with that exception rather than skipping the value.
             */
            override suspend fun emit(value: Pair<OrdersData?, Location>) {
                val order = value.first ?: throw IllegalStateException("Order or waypoint is null")
                val loc = value.second
                val waypoint = outer.loadWaypoint(order, loc)
                    ?: throw IllegalStateException("Order or waypoint is null")
                downstream.emit(Pair(order, waypoint))
            }
        }
    }

    class PointAFlow(
        private val upstream: Flow<Pair<OrdersData, Waypoint>>
    ) : Flow<WayPointsModel> {

        override suspend fun collect(collector: FlowCollector<WayPointsModel>) {
            upstream.collect(PointAMapper(collector))
        }

        class PointAMapper(
            private val downstream: FlowCollector<WayPointsModel>
        ) : FlowCollector<Pair<OrdersData, Waypoint>> {

            /**
             * Wraps each order and route pair as a pickup target.
             */
            override suspend fun emit(value: Pair<OrdersData, Waypoint>) {
                val currentOrder = value.first
                val loc = value.second
                downstream.emit(WayPointsModel(loc, RoutePointType.TO_POINT_A, currentOrder))
            }
        }
    }

    class OrdersDataFlow(
        private val upstream: Flow<WelleViaData?>
    ) : Flow<OrdersData> {

        override suspend fun collect(collector: FlowCollector<OrdersData>) {
            upstream.collect(OrdersDataExtractor(collector))
        }

        class OrdersDataExtractor(
            private val downstream: FlowCollector<OrdersData>
        ) : FlowCollector<WelleViaData?> {

            /**
             * A null tender or a tender without order data throws, which ends the flow.
             */
            override suspend fun emit(value: WelleViaData?) {
                val orders = value?.ordersData
                    ?: throw IllegalStateException("Order is null")
                downstream.emit(orders)
            }
        }
    }
}

class OrderPairFlow constructor(
    private val source: Flow<OrdersData>,
    private val controller: LorvoVioOrderController,
) : Flow<Pair<OrdersData, Waypoint>> {

    /**
     * Each order waits for its A-to-B route before the next one is taken. A missing route throws
     * through fetchWaypoint and ends collection.
     */
    override suspend fun collect(collector: FlowCollector<Pair<OrdersData, Waypoint>>) {
        source.collect(object : FlowCollector<OrdersData> {
            override suspend fun emit(value: OrdersData) {
                val order = value
                val waypoint = controller.fetchWaypoint(order)
                collector.emit(order to waypoint)
            }
        })
    }

}

class TargetPointFlow constructor(
    private val source: Flow<Pair<OrdersData, Waypoint>>,
) : Flow<WayPointsModel> {
    override suspend fun collect(collector: FlowCollector<WayPointsModel>) {
        source.collect(object : FlowCollector<Pair<OrdersData, Waypoint>> {
            // Wraps each pair as a destination target, with the route first and the order last.
            override suspend fun emit(value: Pair<OrdersData, Waypoint>) {
                collector.emit(
                    WayPointsModel(
                        value.second,
                        RoutePointType.TO_POINT_B,
                        value.first
                    )
                )
            }
        })
    }
}

class ForwardIfNoError<T>(private val flowSource: Flow<T>) {
    /**
     * Emits all of flowSource into the receiver only when error is null. With any error nothing is
     * added.
     */
    suspend fun FlowCollector<T>.invoke(error: Throwable?) {
        if (error == null) emitAll(flowSource)
    }
}

class WelleViaStageCheck {

    /**
     * True only for driveraccept; a null stage gives false.
     */
    fun invokeOnTender(tender: WelleViaData): Boolean {

        val driverAcceptOrder = "driveraccept"
        val stage = tender.stage

        return driverAcceptOrder == stage
    }
}

class OrdersLocationPairMapper {

    fun invokeWithLocation(tender: WelleViaData, location: Location): Pair<OrdersData, Location> {

        // requireNotNull throws IllegalArgumentException when the tender has no order data.
        val orders = requireNotNull(tender.ordersData)

        return orders to location
    }
}

class EmptyFlowOnError {

    /**
     * Ignores the error and emits nothing, so the receiving flow ends with no further values.
     */
    suspend fun <T> FlowCollector<T>.invoke(error: Throwable) {
        emitAll(emptyFlow())
    }
}

class EmptyFlowOnErrorAlt {

    /**
     * Same behavior as EmptyFlowOnError: the error is ignored and nothing more is emitted.
     */
    suspend fun <T> FlowCollector<T>.invoke(error: Throwable) {
        emitAll(emptyFlow())
    }
}

/**
 * A function object, so it can be passed wherever a (Throwable) -> Unit handler is expected; each
 * throwable goes to ErrorHandler.e.
 */
class ErrorReporter constructor(private val errorReporter: ErrorHandler) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        errorReporter.e(e)
    }
}
