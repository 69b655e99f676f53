/*
 * Turns interactor data into LorvoVioOrdersViewState for the driver's city order feed: order list,
 * feed filters, banner, manual-location button and map state, plus one-off UI commands sent
 * through sendCommand. Orders come from a StateFlow that switches its source when the map setting
 * changes; fetchOrders collects it while the screen is resumed, mapping and diffing each list
 * before publishing. Accepted-order tenders arrive through an RxJava stream that is set up on
 * ON_START, waits for the app's ON_RESUME and is cleared on ON_STOP. User actions such as rating,
 * skipping, filter choice and manual address changes launch interactor calls and report analytics
 * events. Navigator preferences are read and written through the PreferenceCleaner store, and
 * checkIntegratedNavigator changes them after a matching tender.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.orders

import app.address.model.Address as ManualAddress
import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import banner.BannerViewState
import banner.BannerViewStateMapper
import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.common.lifecycle.LifecycleStateSource
import com.obsazo.taxi.rides.core.common.mvvm.BaseViewModel
import com.obsazo.taxi.rides.core.data.AppConfiguration
import com.obsazo.taxi.rides.core.data.CurrencyFormatter
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.data.data.WelleViaData
import com.obsazo.taxi.rides.core.data.data.Location
import com.obsazo.taxi.rides.core.data.data.OrdersData
import com.obsazo.taxi.rides.core.data.data.appsectors.driver.DriverAppCitySectorData
import com.obsazo.taxi.rides.core.repository.entity.ManualLocationData
import com.obsazo.taxi.rides.storeddata.lorvovio.LorvoVioTender
import com.github.terrakok.cicerone.Router
import com.google.gson.Gson
import app.coroutines.CoroutineContextProvider
import app.coroutines.launchCatching as launchSafely
import analytics.courier.CourierExecOrderAnalytics
import app.prefs.PreferenceCleaner
import app.prefs.booleanKey as preferenceKey
import app.util.DeviceInfo
import app.util2.DistanceFormatterImpl
import app.navigator.ExternalNavigatorHelper
import features.FeatureToggler
import feedfilter.FeedFilterMapper
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.stateIn
import app.location2.ButtonManualLocationViewState
import navigation.model.NavigatorSettingsParams
import tenders.TendersViewState as OrdersMapViewState
import app.ride.api.ResourceProvider
import app.driver.rating.DriverBlacklistUseCase
import screens.DefaultFragmentScreen
import app.ride.map.LocationItem
import com.obsazo.taxi.rides.ui.driver.main.city.orders.OrderMapDiffer as LorvoVioOrdersDispatchers
import com.obsazo.taxi.rides.ui.driver.main.city.orders.OrderMapViewState as OrderItemViewState
import app.location2.ManualLocationMapper
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.runningFold
import com.obsazo.taxi.rides.ui.driver.main.city.orders.ShowPhotoCheckBanner as ShowPhotoControlAction

/**
 * The initial state has empty order and filter lists and default banner, manual-location button
 * and map states; lifecycle callbacks arrive through onStateChanged once this object is registered
 * as an observer.
 */
class LorvoVioOrdersViewModel(
    private val app: MainApplication,
    private val user: UserProfileStore,
    private val appDeviceInfo: DeviceInfo,
    private val appConfiguration: AppConfiguration,
    private val sector: DriverAppCitySectorData,
    private val interactor: LorvoVioOrdersInteractor,
    private val reviewInteractor: DriverBlacklistUseCase,
    private val analyticsManager: AnalyticsManager,
    private val cityCourierAnalytics: CourierExecOrderAnalytics,
    private val priceGenerator: CurrencyFormatter,
    private val resourceManagerApi: ResourceProvider,
    private val distanceConverter: DistanceFormatterImpl,
    private val gson: Gson,
    private val orderComparator: LorvoVioOrdersDispatchers,
    private val dataStoreFacade: PreferenceCleaner,
    private val router: Router,
    private val masterTender: LorvoVioTender,
    internal val featureToggler: FeatureToggler,
    private val appLifecycle: LifecycleStateSource,
    private val coroutineContextProvider: CoroutineContextProvider,
) : BaseViewModel<LorvoVioOrdersViewState>(
    LorvoVioOrdersViewState(
        emptyList(),
        emptyList(),
        BannerViewState(),
        ButtonManualLocationViewState(),
        OrdersMapViewState(),
    ),
), LifecycleEventObserver {

    /**
     * Each of these jobs is cancelled before its method launches a replacement, so at most one
     * orders collection, skip request or rating request runs at a time; ordersJob is also
     * cancelled on ON_PAUSE.
     */
    private var ordersJob: Job? = null
    private var skipRatingJob: Job? = null
    private var rateTripJob: Job? = null

    /**
     * Seeded with the current location only when the driver orders map feature is on, otherwise
     * null; onLocationUpdated feeds it later under the same feature check.
     */
    private val locationFlow: MutableStateFlow<Location?> =
        MutableStateFlow(if (featureToggler.isDriverOrdersMapEnabled()) interactor.getCurrentLocation() else null)

    /**
     * True only when the stored preference (default false) and the feature toggle are both on;
     * distinctUntilChanged keeps repeated equal values from restarting the orders source below.
     */
    private val ordersMapEnabledFlow = dataStoreFacade.observeValue(preferenceKey("DRIVER_ORDERS_MAP_ENABLED"), false)
        .map { mapEnabled -> mapEnabled as Boolean && featureToggler.isDriverOrdersMapEnabled() }
        .distinctUntilChanged()

    /**
     * flatMapLatest cancels the previous interactor orders flow whenever the map setting flips.
     * With WhileSubscribed the upstream runs only while fetchOrders collects, and value keeps the
     * last list between collections, which onOrderSelected reads.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val ordersStateFlow: StateFlow<List<OrdersData>> = ordersMapEnabledFlow
        .flatMapLatest { mapEnabled -> interactor.getOrdersFlow(mapEnabled) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), emptyList())

    // Rx subscriptions that live between ON_START and ON_STOP
    private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()

    init {
        // Every filter emission replaces the filter views and sends a view event whose
        // order_type_ids is the list's toString, e.g. ids 3 and 7 give "[3, 7]".
        collectInScope(interactor.getFeedFlow()) { filters ->
            val feedFilterViews = filters.map { filter -> FeedFilterMapper.toViewState(filter) }
            updateState { copy(feedFilters = feedFilterViews) }
            val orderTypeIds = filters.map { filter -> filter.id }.toString()
            analyticsManager.sendEvent(
                AnalyticsEvent.DRIVER_FEED_FILTER_VIEW,
                mapOf("order_type_ids" to orderTypeIds),
            )
        }
        observeManualAddress()
        loadBanners()
    }

    /**
     * Always returns the new state unchanged; its only job is to pick which address message to
     * show by comparing the new state with the previous one from the scan in observeManualAddress.
     */
    private fun onAddressSavedState(
        address: ButtonManualLocationViewState,
        old: ButtonManualLocationViewState,
    ): ButtonManualLocationViewState {
        when {
            // A disabled button produces no message at all, whatever else changed.
            address.isEnable.not() -> {
                return address
            }
            // The button just became active, so the finding-address text is shown.
            old.isActive.not() && address.isActive -> {
                sendCommand(ShowAddressMessageAction(resourceManagerApi.getString(R.string.screen_main_finding_address_text)))
                return address
            }
            // Both texts are non-empty and differ, e.g. one address replaced by another; a change
            // from or to an empty text falls through to the else branch.
            old.text.isNotEmpty() && address.text.isNotEmpty() && old.text != address.text -> {
                sendCommand(ShowAddressMessageAction(resourceManagerApi.getString(R.string.screen_main_finding_address_text)))
                return address
            }
            else -> {
                // Active to inactive shows the destination text; any other transition shows
                // nothing.
                if (old.isActive && address.isActive.not()) {
                    sendCommand(ShowAddressMessageAction(resourceManagerApi.getString(R.string.screen_main_destination_text)))
                    return address
                } else {
                    return address
                }
            }
        }
    }

    private fun observeManualAddress() {
        // Null emissions become an empty ManualLocationData. runningFold pairs each value with the
        // one before it, and drop(1) removes the seed pair, so emissions A then B yield (empty, A)
        // then (A, B).
        val manualLocationFlow = interactor.getManualLocationFlow().map { it ?: ManualLocationData() }.runningFold(ManualLocationData() to ManualLocationData()) { (_, saved), new -> saved to new }.drop(1)
        // The scan starts from a default button state, which is published first, and then passes
        // each mapped state with the previous one into onAddressSavedState.
        collectInScope(
            manualLocationFlow
                .map { (savedLocation, newLocation) ->
                    onManualLocationChanged(savedLocation, newLocation)
                    // onManualLocationChanged runs before the view state is built, so a status
                    // change to disabled clears the stored location first.
                    ManualLocationMapper.toViewState(newLocation)
                }
                .scan(ButtonManualLocationViewState()) { oldData, newData -> onAddressSavedState(newData, oldData) }
        ) { addressState ->
            updateState { copy(manualLocationData = addressState) }
        }
    }

    private suspend fun onManualLocationChanged(saveData: ManualLocationData, newData: ManualLocationData) {
        // Only a change into the "disabled" status clears the location and reports a delete;
        // staying disabled does nothing.
        if (saveData.status != newData.status && newData.status == "disabled") {
            interactor.clearManualLocation()
            trackManualGeoDelete()
        }
    }

    /**
     * Shared by saveManualAddress and deleteManualAddress; the save or delete analytics event is
     * sent only after the interactor call succeeds.
     */
    private fun saveManualAddressFlow(enabled: Boolean, address: ManualAddress? = null) {
        viewModelScope.launchSafely(
            onSuccess = {
                if (enabled) {
                    trackManualGeoSave(address)
                } else {
                    trackManualGeoDelete()
                }
            },
        ) {
            // A null address is passed on as null, which is what deleteManualAddress does.
            interactor.saveManualLocation(enabled, address?.let { LocationItem(it) })
        }
    }

    /**
     * Called once from init, so banners are read from configuration only at creation.
     */
    private fun loadBanners() {
        val banners = appConfiguration.getBanners()
        if (banners != null) {
            for (data in banners) {
                // Each orderList banner with a non-blank url overwrites the state, so the last
                // matching one wins; when nothing matches, the initial banner state stays.
                if ("orderList" == data.name) {
                    val url = data.url
                    if (url != null && url.isNotBlank()) {
                        updateState { copy(bannerData = BannerViewStateMapper.map(data)) }
                    }
                }
            }
        } else {
            // No banner list at all resets to an empty banner state.
            updateState { copy(bannerData = BannerViewState()) }
        }
    }

    private fun fetchOrders() {
        ordersJob?.cancel()
        // Any earlier collection is cancelled first so that two collectors never race on
        // orderList.
        ordersJob = viewModelScope.launchSafely {
            // Each orders list is mapped to item view states and diffed by orderComparator against
            // the previous list; scan also emits its empty seed first, so every fetch publishes an
            // empty list before the first diffed one.
            ordersStateFlow
                .map { orders -> orders.map { order -> OrderItemViewState.from(order, priceGenerator, distanceConverter) } }
                .scan(emptyList<OrderItemViewState>()) { previous, current -> orderComparator.diffOrderStates(previous, current) }
                .collect { items -> updateState { copy(orderList = items) } }
        }
    }

    /**
     * Called on every ON_START; the subscription goes into disposables, which ON_STOP clears, so
     * each start/stop cycle holds one tender subscription.
     */
    private fun subscribeLifecycle() {
        val tenders = interactor.getCombinedTenderFlow()
        // Only ON_RESUME states of the app lifecycle count, and delaySubscription waits for the
        // first one before subscribing to tenders.
        val resumedEvents = appLifecycle.stateStream
            .filter { event -> LifecycleStateSource.LifecycleState.ON_RESUME == event }
        // observeOn moves handling to the Android main thread before onTenderReceived sends
        // commands.
        disposables.add(
            tenders.delaySubscription(resumedEvents)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe { tender -> onTenderReceived(tender) }
        )
    }

    /**
     * Handles one tender from the combined stream, or a direct call from outside since it is
     * internal.
     */
    internal fun onTenderReceived(tender: WelleViaData) {
        tender.ordersData?.let { cityCourierAnalytics.trackOrdersView(it) }

        // The accepted order opens only when both the client user id and the order id are present;
        // the tooltip command is sent just before it.
        val clientUserId = tender.ordersData?.clientData?.userId?.toLong()
        if (clientUserId != null) {
            val orderId = tender.orderId?.toLong()
            if (orderId != null) {
                sendCommand(ShowFeedFiltersTooltipAction.INSTANCE)
                sendCommand(OpenAcceptedOrderAction(orderId, clientUserId))
            }
        }

        // The navigator check runs in a coroutine because it reads and writes stored preferences.
        if (featureToggler.isIntegratedNavigatorEnabled()) {
            viewModelScope.launchSafely {
                checkIntegratedNavigator(tender.ordersData)
            }
        }
    }

    // Switches the integrated navigator off for a two-point, non-courier ride when the driver enabled it for rides
    private suspend fun checkIntegratedNavigator(order: OrdersData?) {
        if (order == null || order.isCourierType) {
            return
        }
        val route = order.route
        // Only a route of exactly two points qualifies; a null route or any other size leaves
        // settings alone.
        if (route == null || route.size != 2) {
            return
        }
        val enabledDuringRideKey = preferenceKey("INTEGRATED_NAVIGATOR_ENABLED_DURING_RIDE")
        val enabledDuringRide: Boolean = dataStoreFacade.getOrDefault(enabledDuringRideKey, false)
        val navigatorIgnored: Boolean = dataStoreFacade.getOrDefault(navigatorIgnoredKey, false)
        // Acts only when the driver enabled the navigator for rides and has not marked it ignored
        // through markNavigatorIgnored.
        if (!enabledDuringRide || navigatorIgnored) {
            return
        }
        // Turns the navigator off, tells the UI, then removes the during-ride key so later tenders
        // find it unset and stop here.
        dataStoreFacade.putValue(preferenceKey("INTEGRATED_NAVIGATOR_ENABLED"), false)
        sendCommand(ShowNavigatorDisabledAction)
        dataStoreFacade.removeKey(enabledDuringRideKey)
    }

    /**
     * Sent only from rateTrip's success callback, and also reports the click to courier analytics
     * with a null first argument and the current user id.
     */
    private fun trackRateTripClick(orderId: Long) {
        val params = HashMap<String, String>()

        params["order_id"] = orderId.toString()

        analyticsManager.sendEvent(
            AnalyticsEvent.CITY_DRIVER_RATE_TRIP_CLICK,
            params,
        )

        cityCourierAnalytics.onCompleteDeliveryClick(null, user.getUserId())
    }

    fun trackRateTripView(orderId: Long) {
        val params = HashMap<String, String>()

        params["order_id"] = orderId.toString()

        analyticsManager.sendEvent(
            AnalyticsEvent.CITY_DRIVER_RATE_TRIP_VIEW,
            params,
        )
    }

    private fun trackManualGeoSave(address: ManualAddress?) {
        // The device's current location goes in as the auto coordinates; the manual ones and the
        // source stay null when no address is given.
        val location = interactor.getCurrentLocation()
        analyticsManager.sendEvent(
            AnalyticsEvent.DRIVER_CITY_MANUAL_GEO_SAVE_CLICK,
            mapOf(
                "driver_id" to user.getUserId(),
                "key_auto_longitude" to location.longitude,
                "key_auto_latitude" to location.latitude,
                "key_manual_longitude" to address?.longitude,
                "key_manual_latitude" to address?.latitude,
                "source" to address?.source,
            )
        )
    }

    private fun trackManualGeoDelete() {
        analyticsManager.sendEvent(
            AnalyticsEvent.DRIVER_CITY_FEED_MANUAL_GEO_DELETE,
            mapOf("driver_id" to user.getUserId())
        )
    }

    fun trackManualGeoClick() {
        analyticsManager.sendEvent(
            AnalyticsEvent.DRIVER_CITY_FEED_MANUAL_GEO_CLICK,
            mapOf("driver_id" to user.getUserId())
        )
    }

    fun trackBannerClick(banner: BannerViewState) {
        analyticsManager.sendEvent(
            AnalyticsEvent.APPCITY_DRIVER_BANNER_CLICK,
            mapOf("banner_url" to banner.url, "banner_type" to banner.type),
        )
    }

    fun trackBannerView(banner: BannerViewState) {
        analyticsManager.sendEvent(
            AnalyticsEvent.APPCITY_DRIVER_BANNER_VIEW,
            mapOf("banner_url" to banner.url, "banner_type" to banner.type),
        )
    }

    fun refreshOrders() {
        viewModelScope.launchSafely {
            interactor.refreshOrders()
        }
    }

    fun onOrderSelected(id: String) {
        // Matches by the order id's string form against the current StateFlow value; if none
        // matches, nothing is sent.
        val data = ordersStateFlow.value.firstOrNull { order -> order.id.toString() == id }
        if (data != null) {
            val orderJson = gson.toJson(data)
            // With buffer bids on, a declined buffer bid on masterTender is completed before the
            // details open.
            if (featureToggler.isBufferBidEnabled()) {
                if (masterTender.bufferBid?.status == "decline") {
                    masterTender.completeBufferBid()
                }
            }
            // The full order is serialized with Gson and passed as a JSON string.
            sendCommand(ShowOrderDetails(orderJson))
        }
    }

    fun openSettings() {
        router.navigateTo(DefaultFragmentScreen.instance)
    }

    fun rateTrip(orderId: Long, userId: Long, rating: Int, reasons: List<String>) {
        // The blacklist dialog is shown right away when the rating qualifies, separately from and
        // before the rating is submitted.
        if (reviewInteractor.isBlackListed(rating)) {
            sendCommand(ShowBlackListDialogAction(userId))
        }

        rateTripJob?.cancel()

        // Progress is shown on start and hidden in onFinally; analytics, the toast and the filters
        // tooltip come only after submitRating succeeds.
        rateTripJob = viewModelScope.launchSafely(
            onStart = { sendCommand(ShowProgressAction(true)) },
            onSuccess = {
                trackRateTripClick(orderId)
                sendCommand(ShowToastAction(resourceManagerApi.getString(2131952404)))
                sendCommand(ShowFeedFiltersTooltipAction.INSTANCE)
            },
            onFinally = { sendCommand(ShowProgressAction(false)) },
        ) {
            reviewInteractor.submitRating(orderId, userId, rating, reasons)
        }
    }

    fun skipRating(orderId: Long) {
        skipRatingJob?.cancel()
        // Same progress handling as rateTrip; on success the rating screen is closed and a toast
        // is shown.
        skipRatingJob = viewModelScope.launchSafely(
            onStart = { sendCommand(ShowProgressAction(true)) },
            onSuccess = {
                sendCommand(CloseRatingAction)
                sendCommand(ShowToastAction(resourceManagerApi.getString(2131952316)))
            },
            onFinally = { sendCommand(ShowProgressAction(false)) },
        ) {
            reviewInteractor.skipRating(orderId)
        }
    }

    /**
     * Passes both values to the interactor unchanged.
     */
    fun selectOrderType(i: Int, p: Long?) {
        viewModelScope.launchSafely {
            interactor.sendOrderDecision(i, p)
        }
    }

    /**
     * ON_START and ON_STOP manage the tender subscription, while ON_RESUME and ON_PAUSE manage
     * order collection.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                subscribeLifecycle()
            }
            Lifecycle.Event.ON_RESUME -> {
                // The photo check runs only when the sector config exists and enables it, and it
                // runs before orders are fetched.
                val config = sector.config
                if (config != null && config.isPhotoCheckEnabled) {
                    requestPhotoConfirm()
                }
                fetchOrders()
            }
            Lifecycle.Event.ON_PAUSE -> {
                // Cancelling the collector removes the only subscriber, so WhileSubscribed stops
                // the upstream orders flow.
                ordersJob?.cancel()
            }
            Lifecycle.Event.ON_STOP -> {
                // clear disposes the current subscriptions but keeps the container usable for the
                // next ON_START.
                disposables.clear()
            }
            else -> Unit
        }
    }

    fun saveManualAddress(address: ManualAddress) {
        saveManualAddressFlow(enabled = true, address = address)
    }

    fun deleteManualAddress() {
        saveManualAddressFlow(enabled = false)
    }

    fun applyOrderTypeFilter(i: Int) {
        viewModelScope.launchSafely(
            onSuccess = {
                updateState {
                    // After the choice is saved, only the filter whose id equals i is checked; all
                    // others become unchecked.
                    copy(feedFilters = feedFilters.map { filter -> filter.copy(isChecked = filter.id == i) })
                }
                sendCommand(CloseFeedFiltersAction)
                analyticsManager.sendEvent(
                    AnalyticsEvent.DRIVER_FEED_FILTER_CLICK,
                    mapOf("order_type_id" to i.toString()),
                )
            },
        ) {
            interactor.saveChosenFeedFilterId(i)
        }
    }

    fun loadNextPage() {
        viewModelScope.launchSafely {
            interactor.loadNextPage()
        }
    }

    fun onCurrentLocationRequested() {
        // Both camera commands use zoom 16 and differ only in their last flag: false here, true
        // for the my-location button.
        val location = interactor.getCurrentLocation()
        sendCommand(MoveCameraCommand(location, 16f, false))
    }

    fun onMyLocationClicked() {
        val location = interactor.getCurrentLocation()
        sendCommand(MoveCameraCommand(location, 16f, true))
    }

    /**
     * A failed fetch still shows the photo control, with a null title.
     */
    fun requestPhotoConfirm() {
        viewModelScope.launchSafely(
            onSuccess = { title -> sendCommand(ShowPhotoControlAction(title)) },
            onError = { sendCommand(ShowPhotoControlAction(null)) },
        ) {
            interactor.fetchPhotoControlMessage()
        }
    }

    fun enableNavigatorFeature() {
        viewModelScope.launchSafely {
            dataStoreFacade.putValue(preferenceKey("INTEGRATED_NAVIGATOR_ENABLED"), true)
        }
    }

    fun markNavigatorIgnored() {
        viewModelScope.launchSafely {
            dataStoreFacade.putValue(navigatorIgnoredKey, true)
        }
    }

    /**
     * Null locations and updates with the map feature off are ignored.
     */
    fun onLocationUpdated(location: Location?) {
        if (location != null && featureToggler.isDriverOrdersMapEnabled()) {
            viewModelScope.launchSafely {
                locationFlow.emit(location)
            }
        }
    }

    fun refreshDriverData() {
        viewModelScope.launchSafely {
            interactor.fetchDriverStatus()
        }
    }

    fun checkNavigatorInstalled() {
        val packageManager = app.packageManager
        // Checks through the package manager whether a navigator app resolves.
        val hasApp = ExternalNavigatorHelper.hasNavigatorApp(packageManager, appDeviceInfo::resolveActivities)
        sendCommand(ShowNavigatorSettingsAction(NavigatorSettingsParams(hasApp)))
        // Shown settings also mark the navigator as ignored, which stops checkIntegratedNavigator
        // from switching it off.
        markNavigatorIgnored()
    }

    fun checkOnboardingDialog() {
        // The onboarding dialog is sent only when the interactor returns true.
        viewModelScope.launchSafely(
            onSuccess = { show -> if (show) sendCommand(ShowOnboardingDialogAction) },
        ) {
            interactor.shouldShowOnboardingDialog()
        }
    }

    fun checkFilterHint() {
        // The hint appears only when setFeedFilterTooltipShown returns true.
        viewModelScope.launchSafely(
            onSuccess = { show -> if (show) sendCommand(ShowFilterHintAction) },
        ) {
            interactor.setFeedFilterTooltipShown()
        }
    }

    fun checkMapHint() {
        // The map hint is sent only on a true result.
        viewModelScope.launchSafely(
            onSuccess = { show -> if (show) sendCommand(ShowMapHintAction) },
        ) {
            interactor.shouldShowMapHint()
        }
    }

    fun onFiltersTooltipClick() {
        viewModelScope.launchSafely {
            interactor.resetFeedFilterTooltipShown()
        }
    }

    fun onManualLocationTooltipClick() {
        viewModelScope.launchSafely {
            interactor.resetManualLocationTooltipShown()
        }
    }

    /**
     * The tooltip shows while the stored flag is still true; a click on it stores false.
     */
    fun onManualLocationButtonShown() {
        // The tooltip command is sent only when the interactor call returns true.
        viewModelScope.launchSafely(
            onSuccess = { show -> if (show) sendCommand(ShowManualLocationTooltipAction.INSTANCE) },
        ) {
            interactor.setManualLocationTooltipShown()
        }
    }

    fun onMultibidTooltipClick() {
        viewModelScope.launchSafely {
            interactor.incrementMultibidTooltipCount()
        }
    }

    fun onMultibidButtonShown() {
        // The multibid tooltip is sent only on a true result; onMultibidTooltipClick raises the
        // stored count.
        viewModelScope.launchSafely(
            onSuccess = { show -> if (show) sendCommand(ShowMultibidTooltip) },
        ) {
            interactor.shouldShowMultibidTooltip()
        }
    }

    /**
     * Adds the client to the driver's blacklist, then closes the blacklist dialog.
     */
    fun addToBlackList(clientId: Long) {
        // The dialog is dismissed only after fetchBlacklistStatus succeeds for the given client.
        viewModelScope.launchSafely(
            onSuccess = { sendCommand(DismissBlackListDialog) },
        ) {
            reviewInteractor.fetchBlacklistStatus(clientId)
        }
    }

    private companion object {
        /**
         * Shared by checkIntegratedNavigator, which reads it, and markNavigatorIgnored, which sets
         * it to true.
         */
        val navigatorIgnoredKey = preferenceKey("INTEGRATED_NAVIGATOR_IGNORED")
    }
}
