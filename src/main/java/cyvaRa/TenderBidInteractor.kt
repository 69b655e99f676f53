/*
 * Sends a driver's bid on one order through the order repository and reports order and bid
 * activity to analytics, all tied to the order and arguments given at construction. sendBid turns
 * a BidData into a flat string map with the private buildBidParams extension, which reads the last
 * known location and the sector config, then runs the repository call inside the request executor.
 * Each tracking method builds a key-value map from the order, user, arguments and last location
 * and hands it to a single analytics call. appLocationManager feeds the bid parameters and the
 * accepted event, while locationManager feeds the bid and failure events.
 */
package cyvaRa

import analytics.courier.CourierExecAnalytics
import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsManager
import app.analytics.mapper.OrderDtoMapper
import app.common.intOrZero
import app.coroutines.RequestExecutor
import app.driverorder.convert.DriverOrderRepository
import app.geo.LocationController
import app.prefs.PreferenceCleaner
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.data.data.BidData
import com.obsazo.taxi.rides.core.data.data.OrdersData
import com.obsazo.taxi.rides.core.data.data.appsectors.driver.DriverAppCitySectorData
import com.obsazo.taxi.rides.ui.driver.main.city.orders.LorvoVioOrdersInteractor
import lorvovio.tender.TenderBidArguments

class TenderBidInteractor(
    private val order: OrdersData,
    private val inputData: TenderBidArguments,
    private val appLocationManager: LocationController,
    private val analytics: AnalyticsManager,
    private val sectorData: DriverAppCitySectorData,
    private val user: UserProfileStore,
    private val cityCourierAnalytics: CourierExecAnalytics,
    private val dataStore: PreferenceCleaner,
    private val locationManager: LocationController,
    private val driverOrderRepository: DriverOrderRepository,
    private val networkCallExecutor: RequestExecutor,
) {

    /**
     * The parameter map is built inside the executed block, so location and config are read when
     * the request runs, and the result and error handling are whatever the executor returns.
     */
    suspend fun sendBid(bid: BidData) = networkCallExecutor.execute {
        driverOrderRepository.requestDriverOrder(bid.buildBidParams(), true, 4, true)
    }

    /**
     * Despite its name, returns the value stored under the chosen feed filter key, or -1 when
     * nothing is stored.
     */
    suspend fun fetchCityOrders() = dataStore.getOrDefault(LorvoVioOrdersInteractor.chosenFeedFilterKey, -1)

    fun logRequestAccepted() {
        val orderType = order.orderTypeName
        val map = OrderDtoMapper.INSTANCE.map(order)
        val isNew = if (user.isNewDriver()) "new" else "old"
        val eventDataMap = HashMap<String, Any>()
        // A missing client or user id becomes an empty string rather than leaving the key out.
        eventDataMap["passenger_id"] = order.clientData?.userId?.toString().orEmpty()
        eventDataMap["driver_done"] = isNew
        // order_type is added only when the name is neither null nor empty.
        if (orderType.isNullOrEmpty().not()) {
            eventDataMap["order_type"] = orderType.orEmpty()
        }
        eventDataMap["source"] = inputData.getSource()
        // Coordinates are added as strings here and only when a last location exists;
        // trackBidEvent adds them as raw Doubles.
        appLocationManager.getLastLocation()?.let { location ->
            eventDataMap["driver_latitude"] = location.latitude.toString()
            eventDataMap["driver_longitude"] = location.longitude.toString()
        }
        analytics.logEvent(
            AnalyticsEvent.DRIVER_CITY_REQUEST_ACCEPTED,
            map,
            eventDataMap,
            true
        )
    }

    fun trackOrderShown() = cityCourierAnalytics.trackAcceptedAndBidOffered(order, user.getUserId())

    fun trackBidEvent(eventAlias: AnalyticsEvent, bid: BidData, filterId: Int) {
        val calculatedTime = bid.order?.toPointADuration
        // An explicit period wins: period 5 gives 5.0. With period 0, automatic arrival time and a
        // 150-second duration it gives 2.5 fractional minutes, unlike buildBidParams, which rounds
        // the same duration up to 3. Otherwise it gives 0.0.
        val arrivalTimeDouble = if (bid.period > 0) bid.period.toDouble()
            else if (calculatedTime != null && sectorData.config?.isArrivalTimePickedAutomatically == true) calculatedTime / 60.0 else 0.0
        // Values may be null here, for example when the bid has no order.
        val eventDataMap = mutableMapOf<String, Any?>(
            "passenger_id" to bid.order?.clientData?.userId,
            "source" to inputData.getSource(),
            "arrival_time" to arrivalTimeDouble,
            "order_id" to bid.order?.id,
            "filter_id" to filterId,
        )
        locationManager.getLastLocation()?.let { location ->
            eventDataMap["driver_latitude"] = location.latitude
            eventDataMap["driver_longitude"] = location.longitude
        }
        analytics.logBidEvent(
            eventAlias,
            eventDataMap
        )
    }

    fun trackSnAcceptFailed(chainOrderId: String, errorReason: String) {
        analytics.trackEvent(
            AnalyticsEvent.DRIVER_SN_ACCEPT_FAILED_VIEW,
            "city_id" to user.getCity()?.id,
            "order_type_id" to order.orderTypeId?.toIntOrNull(),
            "order_id" to order.id.toString(),
            "user_id" to user.getUserId().toString(),
            "wave_number" to inputData.waveNumber.toString(),
            "chain_order_id" to chainOrderId,
            "price" to order.price.toString(),
            "latitude" to locationManager.getLastLocation()?.latitude,
            "longitude" to locationManager.getLastLocation()?.longitude,
            "expected_time" to order.expectedTime,
            "expired_time" to order.expiredTime.toString(),
            "reason" to errorReason
        )
    }

    // Builds the bid request parameters; entries with blank values are dropped.
    private fun BidData.buildBidParams(): Map<String, String> {
        // Inside this BidData extension, order resolves to the bid's own nullable order, not the
        // interactor's order field.
        val bidData = order
        val lastLocation = appLocationManager.getLastLocation()
        // Example: with period 0, automatic arrival time and a 150-second duration, toMinutes
        // gives 3. With automatic time off it gives 0, and the period key is then left out.
        val calculatedPeriod = if (period > 0)
            period
        else
            if (sectorData.config?.isArrivalTimePickedAutomatically == true) toMinutes(bidData?.toPointADuration) else 0
        // Entries that resolve to an empty string, such as a missing location, distance or type,
        // are removed by the blank filter below.
        val hashMap = mutableMapOf(
            "v" to "7",
            "order_id" to bidData?.id.toString(),
            "client_id" to bidData?.clientData?.userId.toString(),
            "geo_arrival_time" to bidData?.toPointADuration.intOrZero().toString(),
            "distance" to (bidData?.toPointADistance?.toString() ?: ""),
            "longitude" to (lastLocation?.longitude?.toString() ?: ""),
            "latitude" to (lastLocation?.latitude?.toString() ?: ""),
            "type" to (bidData?.dataType ?: ""),
        ).apply {
            // period, price and sn are set only when they apply, so the request omits them rather
            // than sending zero values.
            if (calculatedPeriod > 0) {
                set("period", calculatedPeriod.toString())
            }
            if (isPricePositive()) {
                set("price", price.toString())
            }
            if (inputData.isSmartOrExpired()) {
                set("sn", "1")
            }
        }
        return hashMap.filterValues {
            it.isNotBlank()
        }
    }

    // Rounds a duration in seconds up to whole minutes.
    private fun toMinutes(seconds: Int?): Int {
        // Example: 61 seconds gives ceil(1.0167) = 2, and 0 or null gives 0.
        return if (seconds == null) 0 else Math.ceil(seconds / 60.0).toInt()
    }

    private companion object
}
