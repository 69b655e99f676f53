/*
 * Backs the driver's city orders screen by running repository calls through the request executor,
 * reading and writing preference flags, and exposing flows for feed filters, map orders, manual
 * location and tender state. One refresh signal drives both the feed-filter flow and the map
 * orders flow: refreshOrders, loadNextPage and a server-side filter change each emit into it, and
 * each active collector reloads. The chosen feed filter id lives in preferences with -1 meaning
 * none; getFeedFlow writes it after picking a filter and fetchOrdersForFeed reads it into each
 * request. Manual location changes are pushed through a shared flow and also stored as JSON under
 * a string key.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.orders

import android.content.Context
import com.obsazo.taxi.rides.core.data.AppConfiguration
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.data.data.WelleViaData
import com.obsazo.taxi.rides.core.data.data.Location
import com.obsazo.taxi.rides.core.data.data.appsectors.driver.DriverAppCitySectorData
import com.obsazo.taxi.rides.core.network_api.network.NetworkException
import com.obsazo.taxi.rides.core.repository.entity.ManualLocationData
import com.obsazo.taxi.rides.managers.DriverTenderManager
import app.common.empty
import app.common.intOrZero
import app.coroutines.RequestExecutor
import app.geo.LocationController
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import com.obsazo.taxi.rides.core.data.data.OrdersData
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onStart
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import app.ride.map.LocationItem
import logging.Logger
import app.driver.model.FeedFilter
import app.driver.model.GetLastOrderRequest
import app.driver.model.GetLastOrders
import app.driver.model.ViewMode
import org.json.JSONObject
import app.prefs.AppPreferences
import app.prefs.PreferenceCleaner
import app.prefs.booleanKey
import app.prefs.intKey
import app.prefs.stringKey
import app.driverorder.convert.DriverOrderRepository
import app.driverorder.convert.LocationRepository
import app.driverorder.convert.RideDriverRepository
import app.driverorder.convert.RidesRepository
import java.util.Date

/**
 * cityManager supplies the tender streams and tender completion, while lorvoVioManager only
 * receives the main tender parsed in fetchWelleVia.
 */
class LorvoVioOrdersInteractor(
    private val cityManager: DriverTenderManager,
    private val sector: DriverAppCitySectorData,
    private val driverRepository: RideDriverRepository,
    private val dataStoreFacade: PreferenceCleaner,
    private val commonRepository: RidesRepository,
    private val lorvoVioManager: DriverTenderManager,
    private val networkCallExecutor: RequestExecutor,
    private val user: UserProfileStore,
    private val appConfiguration: AppConfiguration,
    private val locationManager: LocationController,
    private val driverOrderRepository: DriverOrderRepository,
    private val locationRepository: LocationRepository,
    private val context: Context
) {

    /**
     * The chosen filter key holds -1 when nothing is selected; the chosen filter and both manual
     * location keys are public, the tooltip keys are private.
     */
    companion object {
        val chosenFeedFilterKey = intKey("KEY_CHOSEN_FEED_FILTER_ID")
        private val feedFilterTooltipKey =
            booleanKey("PREF_NEED_TO_SHOW_FEED_FILTER_TOOLTIP")
        private val manualLocationTooltipKey =
            booleanKey("PREF_NEED_TO_SHOW_MANUAL_LOCATION_TOOLTIP")
        /**
         * Counts multibid tooltip showings: shouldShowMultibidTooltip is true for counts 0 and 1,
         * and incrementMultibidTooltipCount raises it.
         */
        private val multibidTooltipKey = intKey("MULTIBID_TOOLTIP")
        val manualLocationEnabledKey = booleanKey("KEY_MANUAL_LOCATION_ENABLED")
        val manualLocationDataKey = stringKey("KEY_MANUAL_LOCATION_DATA")
    }

    /**
     * With one extra buffer slot and DROP_OLDEST, emit never suspends; several quick emits while a
     * collector is busy collapse into one pending reload. With no collector the signal is simply
     * lost.
     */
    private val refreshSignal = MutableSharedFlow<Unit>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * No replay and no buffer: emit suspends until every current collector takes the value, and a
     * collector that starts later sees nothing earlier, so readManualLocation is the way to get
     * the stored value.
     */
    private val manualLocationChannel = MutableSharedFlow<ManualLocationData?>()
    private val manualLocationFlow: Flow<ManualLocationData?> = manualLocationChannel
    /**
     * Each profile emission is mapped to the paid-till date of the current city, or the current
     * time when none is stored.
     */
    private val placeDateFlow = user.getProfileSubject()
        .map { getPlaceDate(it) }

    /**
     * A null stage is sent as an empty string.
     */
    suspend fun requestCityOrders(orderId: Long?, stage: String?) =
        networkCallExecutor.execute {
            driverOrderRepository.getTender(orderId, stage.orEmpty())
        }

    /**
     * Reads text from the repository, parses it as JSON into a tender and applies it as the main
     * tender under its stage, or under "" when the stage is null.
     */
    suspend fun fetchWelleVia() {
        networkCallExecutor.execute {
            val tenderJson = commonRepository.fetchVersionedText()
            val tenderData = WelleViaData(JSONObject(tenderJson))
            lorvoVioManager.applyMainTender(tenderData.stage ?: "", tenderData)
        }
    }

    suspend fun clearManualLocation() {
        dataStoreFacade.removeKey(manualLocationDataKey)
    }

    /**
     * Prefers the last known device location, then the profile city's coordinates, and returns
     * 0.0, 0.0 when neither exists.
     */
    fun getCurrentLocation(): Location {
        val loc = locationManager.getLastLocation()
        return if (loc != null) {
            Location(loc)
        } else {
            val city = user.getCity()
            Location(
                city?.latitude ?: 0.0,
                city?.longitude ?: 0.0
            )
        }
    }

    suspend fun markOrderSeen(orderId: Long) {
        networkCallExecutor.execute {
            driverOrderRepository.sendOrderParams(
                mapOf(
                    "v" to "2",
                    "order_id" to orderId.toString()
                )
            )
        }
    }

    /**
     * Each signal reloads the filters and emits them with exactly one marked checked: the saved id
     * if it is still in the list, otherwise the first filter. Example: ids [3, 7] with saved 9
     * stores and checks 3; an empty list stores -1 and emits an empty list.
     */
    fun getFeedFlow(): Flow<List<FeedFilter>> {
        return flow {
            // The initial Unit makes the first load run as soon as the flow is collected.
            refreshSignal.onStart { emit(Unit) }
                .collect {
                    val feedFilterResponse = try {
                        networkCallExecutor.execute {
                            driverRepository.getFeedFilters()
                        }
                    } catch (e: NetworkException) {
                        // A network failure resets the selection to -1 and skips this signal only;
                        // return@collect keeps the collector waiting for the next signal.
                        dataStoreFacade.putValue(chosenFeedFilterKey, -1)
                        Logger.d(e)
                        return@collect
                    }
                    // emitManualLocation suspends until manual location collectors take the value,
                    // so the filter list is emitted after it.
                    if (feedFilterResponse.manualLocationEnabled) {
                        emitManualLocation()
                    }
                    saveManualLocationEnabled(feedFilterResponse.manualLocationEnabled)
                    val filters = feedFilterResponse.feedFilter
                    val savedId = dataStoreFacade.getOrDefault(chosenFeedFilterKey, -1)
                    val selectedItem = filters.firstOrNull { it.id == savedId } ?: filters.firstOrNull()
                    val checkedId = selectedItem?.id
                    dataStoreFacade.putValue(chosenFeedFilterKey, checkedId ?: -1)
                    val updated = filters.map { filter ->
                        filter.copy(isChecked = checkedId?.let { filter.id == it } ?: false)
                    }
                    emit(updated)
                }
        }.catch {
            dataStoreFacade.putValue(chosenFeedFilterKey, -1)
        }
    }

    /**
     * A null location falls back to the last known device location, and with neither the
     * coordinates and speed go out as null. A stored -1 filter is sent as null.
     */
    suspend fun fetchOrdersForFeed(
        viewMode: ViewMode,
        location: Location?
    ): GetLastOrders {
        return networkCallExecutor.execute {
            val sortingMode = appConfiguration.getSortBy().orEmpty()
            val cityId = user.getCity()?.id
            val effectiveLocation = location ?: locationManager.getLastLocation()?.let {
                Location(it)
            }
            val chosenFilterId = dataStoreFacade.getOrDefault(chosenFeedFilterKey, -1)
            val request = GetLastOrderRequest(
                sortingMode,
                cityId,
                effectiveLocation?.latitude,
                effectiveLocation?.longitude,
                effectiveLocation?.speed,
                if (chosenFilterId == -1) null else chosenFilterId,
                viewMode
            )
            val response = driverOrderRepository.getLastOrders(request)
            // The server's sorting mode is stored, so the next request sends it.
            appConfiguration.setSortBy(response.sortingMode)
            // If the server reports a different filter, it is stored and the refresh signal fires.
            // Example: stored 3, response 5 stores 5 and reloads; the next request sends 5, gets 5
            // back and does not signal again.
            emitFeedFilterChange(response.filterId ?: -1)
            response
        }
    }

    fun getManualLocationFlow(): Flow<ManualLocationData?> = manualLocationFlow

    /**
     * An empty stored string gives null; the nullable serializer also turns a stored JSON null
     * into null, and text that does not parse makes decodeFromString throw.
     */
    suspend fun readManualLocation(): ManualLocationData? {
        val json = dataStoreFacade.getOrDefault(manualLocationDataKey, String.empty())
        return if (json.isNotEmpty()) {
            Json.decodeFromString(ManualLocationData.serializer().nullable, json)
        } else null
    }

    fun getOrderListUpdateMillis(): Long {
        // A null config or period gives 0, which becomes 5, so 5000 ms; a period of 10 gives 10000
        // ms.
        var period = sector.config?.orderListUpdatePeriod.intOrZero()
        // Periods of three seconds or less fall back to five seconds
        if (period <= 3) period = 5
        return period * 1000L
    }

    fun getPlaceDateFlow() = placeDateFlow

    /**
     * Returns the response title, or an empty string when it is absent.
     */
    suspend fun fetchPhotoControlMessage(): String {
        return networkCallExecutor.execute {
            val response = commonRepository.fetchApiVersion()
            response.title ?: ""
        }
    }

    fun createDataStore() = AppPreferences.getInstance(context)

    fun getCityStatusFlow() = cityManager.reactionSubject

    suspend fun fetchDriverStatus() = networkCallExecutor.execute {
        driverOrderRepository.getTenders()
    }

    suspend fun confirmOrderRead(orderId: Long?) {
        networkCallExecutor.execute {
            driverOrderRepository.confirmOrderId(orderId)
        }
    }

    /**
     * Returns the stored flag, true until resetFeedFilterTooltipShown stores false; the manual
     * location pair below works the same way.
     */
    suspend fun setFeedFilterTooltipShown(): Boolean =
        dataStoreFacade.getOrDefault(feedFilterTooltipKey, true)

    suspend fun setManualLocationTooltipShown(): Boolean =
        dataStoreFacade.getOrDefault(manualLocationTooltipKey, true)

    suspend fun shouldShowMultibidTooltip(): Boolean =
        dataStoreFacade.getOrDefault(multibidTooltipKey, 0) < 2

    fun getChosenFeedFilterFlow() = dataStoreFacade.observeValue(chosenFeedFilterKey, -1)

    fun getTenderFlow() = cityManager.mainTenderStream

    /**
     * Pairs each order tender with the latest main tender equal to EMPTY_TENDER, so nothing passes
     * until such a main tender has been seen. An item passes only when rating is enabled and it
     * carries client data, and each passing item completes the manager's tenders.
     */
    fun getCombinedTenderFlow() =
        cityManager.tenderEmitterOrEmpty
            .withLatestFrom(
                cityManager.mainTenderStream.filter { isEmptyTender(it) },
                { orderTender, mainTender -> selectTender(orderTender, mainTender) }
            )
            .filter { isRateAvailable(it) }
            .doOnNext { refreshOnTender(it) }

    suspend fun saveChosenFeedFilterId(id: Int) {
        dataStoreFacade.putValue(chosenFeedFilterKey, id)
    }

    suspend fun resetFeedFilterTooltipShown() {
        dataStoreFacade.putValue(feedFilterTooltipKey, false)
    }

    /**
     * With a null locationItem only the enabled flag is sent. On success, storage and the enabled
     * flag are updated before the server's data is emitted, so a collector reading storage on
     * emission sees the new state.
     */
    suspend fun saveManualLocation(enabled: Boolean, locationItem: LocationItem?) {
        try {
            val params = mutableMapOf<String, String>(
                "enabled" to enabled.toString()
            )
            locationItem?.let {
                params["longitude"] = it.address.longitude.toString()
                params["latitude"] = it.address.latitude.toString()
                params["address"] = it.address.address
                params["description"] = it.address.description.orEmpty()
            }
            val manualLocationData = networkCallExecutor.execute {
                locationRepository.setManualLocation(params)
            }
            if (enabled) {
                persistManualLocation(manualLocationData)
            } else {
                clearManualLocation()
            }
            saveManualLocationEnabled(enabled)
            manualLocationChannel.emit(manualLocationData)
        } catch (e: NetworkException) {
            clearManualLocation()
            saveManualLocationEnabled(false)
            manualLocationChannel.emit(ManualLocationData())
            Logger.d(e)
        }
    }

    suspend fun resetManualLocationTooltipShown() {
        dataStoreFacade.putValue(manualLocationTooltipKey, false)
    }

    suspend fun sendOrderDecision(decision: Int, orderId: Long?) {
        networkCallExecutor.execute {
            commonRepository.sendReaction(decision, orderId = orderId)
        }
    }

    /**
     * The parameter shadows the class property of the same type. A missing city id is passed as 0.
     */
    private fun getPlaceDate(user: UserProfileStore): Date {
        val place = user.getCity()
        return user.getPaidTill(place?.id.intOrZero()) ?: Date()
    }

    /**
     * Any failure emits an empty ManualLocationData and is logged instead of thrown, so the
     * feed-filter load still goes on.
     */
    private suspend fun emitManualLocation() {
        try {
            val data = networkCallExecutor.execute {
                locationRepository.getManualLocation()
            }
            manualLocationChannel.emit(data)
        } catch (e: Exception) {
            manualLocationChannel.emit(ManualLocationData())
            Logger.d(e)
        }
    }

    private fun isEmptyTender(tender: WelleViaData): Boolean {
        return tender == WelleViaData.EMPTY_TENDER
    }

    private fun selectTender(orderTender: WelleViaData, mainTender: WelleViaData): WelleViaData {
        return orderTender
    }

    /**
     * Both the sector's rate flag and non-null client data on the order are needed.
     */
    private fun isRateAvailable(tender: WelleViaData): Boolean {
        return sector.isRateEnabled && tender.ordersData?.clientData != null
    }

    private fun refreshOnTender(tender: WelleViaData) {
        cityManager.completeTenders()
    }

    // Triggers a feed refresh when the server picked a filter other than the saved one
    private suspend fun emitFeedFilterChange(newFilterId: Int) {
        val currentId = dataStoreFacade.getOrDefault(chosenFeedFilterKey, -1)
        if (newFilterId != currentId && newFilterId != -1) {
            dataStoreFacade.putValue(chosenFeedFilterKey, newFilterId)
            refreshSignal.emit(Unit)
        }
    }

    /**
     * Reads then writes: counts go 0, 1, 2, after which shouldShowMultibidTooltip returns false.
     */
    suspend fun incrementMultibidTooltipCount() {
        val current = dataStoreFacade.getOrDefault(multibidTooltipKey, 0)
        dataStoreFacade.putValue(multibidTooltipKey, current + 1)
    }

    /**
     * Stored as JSON so readManualLocation can decode it with the same serializer.
     */
    private suspend fun persistManualLocation(data: ManualLocationData) {
        val json = Json.encodeToString(ManualLocationData.serializer(), data)
        dataStoreFacade.putValue(manualLocationDataKey, json)
    }

    private suspend fun saveManualLocationEnabled(value: Boolean) {
        dataStoreFacade.putValue(manualLocationEnabledKey, value)
    }

    /**
     * One-shot flags, true until the first read stores false.
     */
    private val onboardingDialogKey = booleanKey("PREF_NEED_TO_SHOW_ORDERS_ONBOARDING")
    private val mapHintKey = booleanKey("PREF_NEED_TO_SHOW_ORDERS_MAP_HINT")

    /**
     * Re-runs the feed load that getFeedFlow's collector performs on each refresh signal.
     */
    suspend fun refreshOrders() {
        refreshSignal.emit(Unit)
    }

    /**
     * Sends the same signal as refreshOrders; no page state is kept, so collectors rerun the same
     * requests.
     */
    suspend fun loadNextPage() {
        refreshSignal.emit(Unit)
    }

    /**
     * True only the first time: the flag is stored as false once read as true.
     */
    suspend fun shouldShowOnboardingDialog(): Boolean =
        dataStoreFacade.getOrDefault(onboardingDialogKey, true).also { if (it) dataStoreFacade.putValue(onboardingDialogKey, false) }

    /**
     * The first call returns true and stores false, so later calls return false.
     */
    suspend fun shouldShowMapHint(): Boolean =
        dataStoreFacade.getOrDefault(mapHintKey, true).also { if (it) dataStoreFacade.putValue(mapHintKey, false) }

    /**
     * Each change of the chosen feed filter is a refresh request carrying the new filter id.
     */
    fun observeRefreshRequests(): Flow<Int> = getChosenFeedFilterFlow().filterIsInstance<Int>()

    /**
     * Orders for the map: loaded on the first collection and again on every refresh signal. With
     * the map off nothing is loaded and the list stays empty.
     */
    fun getOrdersFlow(mapEnabled: Boolean): Flow<List<OrdersData>> =
        if (!mapEnabled) flowOf(emptyList())
        else refreshSignal.onStart { emit(Unit) }.map {
            // Each item is turned into a string and reparsed as JSON to build OrdersData. There is
            // no catch here, so a failed fetch ends this flow.
            fetchOrdersForFeed(ViewMode.MAP, null).items.map { item -> OrdersData(JSONObject(item.toString())) }
        }
}
