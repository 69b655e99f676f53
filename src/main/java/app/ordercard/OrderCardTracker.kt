/*
 * Sends analytics for a driver's order card: opening, declining, accepting, custom prices and sent
 * bids. Each public handler reads the shared order, bid arguments, user profile and last known
 * location, then forwards named parameters to AnalyticsManager or CourierExecAnalytics. The chosen
 * feed filter is read from PreferenceCleaner inside suspend functions, so onSnOpened and sendBid
 * must run in a coroutine. sendFirstSn also releases the free-order lock in FreeOrderBidHandler
 * after sending its event.
 */
package app.ordercard

import analytics.courier.CourierExecAnalytics
import app.analytics.events.AnalyticsAlias
import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsManager
import app.analytics.mapper.OrderDtoMapper
import app.geo.LocationController
import app.prefs.PreferenceCleaner
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.data.data.BidData
import com.obsazo.taxi.rides.core.data.data.OrdersData
import com.obsazo.taxi.rides.core.data.data.appsectors.driver.DriverAppCitySectorData
import com.obsazo.taxi.rides.storeddata.lorvovio.LorvoVioTender
import com.obsazo.taxi.rides.ui.driver.main.city.orders.LorvoVioOrdersInteractor
import com.obsazo.taxi.rides.ui.driver.newfreeorder.FreeOrderBidHandler
import lorvovio.tender.TenderBidArguments
import java.math.BigDecimal

class OrderCardTracker(
    private val analytics: AnalyticsManager,
    private val cityCourierAnalytics: CourierExecAnalytics,
    private val user: UserProfileStore,
    private val locationManager: LocationController,
    private val inputData: TenderBidArguments,
    private val order: OrdersData,
    private val masterTender: LorvoVioTender,
    private val sector: DriverAppCitySectorData,
    private val interactor: FreeOrderBidHandler,
    private val dataStore: PreferenceCleaner
) {
    /**
     * Falls back to -1 when no feed filter has been stored.
     */
    private suspend fun getFilterID(): Int = dataStore.getOrDefault(LorvoVioOrdersInteractor.chosenFeedFilterKey, -1)

    /**
     * Sends the skip event with the mapped order. Driver coordinates are added only when a last
     * location is known.
     */
    private fun trackSkip() = analytics.sendEventWithParams(
        AnalyticsEvent.DRIVER_CITY_ORDER_CARD_SKIP,
        OrderDtoMapper.INSTANCE.map(order),
        mutableMapOf<String, Any?>(
            "passenger_id" to order.clientData?.userId,
            "source" to inputData.getSource()
        ).apply {
            locationManager.getLastLocation()?.also {
                this["driver_latitude"] = it.latitude
                this["driver_longitude"] = it.longitude
            }
        }
    )

    /**
     * The timeout carries the order's expected time only for smart or expired cards; otherwise it
     * is sent as null.
     */
    private fun trackOpen(filterID: Int) = analytics.sendEventWithParams(
        AnalyticsEvent.DRIVER_CITY_ORDER_CARD_OPEN,
        OrderDtoMapper.INSTANCE.map(order),
        mutableMapOf<String, Any?>(
            "passenger_id" to order.clientData?.userId,
            "source" to inputData.getSource(),
            "timeout" to if (inputData.isSmartOrExpired()) order.expectedTime else null,
            "filter_id" to filterID
        ).apply {
            locationManager.getLastLocation()?.also {
                this["driver_latitude"] = it.latitude
                this["driver_longitude"] = it.longitude
            }
        }
    )

    /**
     * own_price is appended only when a new price is given, by spreading a list that has zero or
     * one element.
     */
    fun trackPrice(alias: AnalyticsAlias, newPrice: BigDecimal? = null) {
        analytics.trackEvent(
            alias,
            "city_id" to user.getCity()?.id,
            "user_id" to user.getUserId().toString(),
            "source" to inputData.getSource(),
            *listOfNotNull(newPrice?.let { "own_price" to newPrice }).toTypedArray()
        )
    }

    private fun sendFirstSn(customValue: Map<String, Any?>?) {
        // A null online status counts as old, the same as false.
        val autoBid = if (user.getOnlineStatus() == true) {
            "new"
        } else {
            "old"
        }

        val params: MutableMap<String, Any?> = HashMap()
        params["user_id"] = user.getUserId().toString()
        params["af_city"] = user.getCity()?.id.toString()
        params["af_price"] = order.priceToString() ?: ""
        params["content_type"] = order.orderTypeName ?: ""
        params["driver_done"] = autoBid
        // Custom values override the base keys on collision, because putAll runs last.
        if (!customValue.isNullOrEmpty()) params.putAll(customValue)

        analytics.sendEvent(AnalyticsEvent.DRIVER_CITY_FRIST_SN, params)

        // Releases the free-order lock after the event has been sent.
        interactor.releaseFreeOrderLock()
    }

    private fun trackEvent(event: AnalyticsEvent, newPrice: BigDecimal? = null) {
        // A main order id of 0 is treated as having no chain order.
        val chainOrderId = masterTender.mainOrderId.takeIf { it != 0L }
        val ownPrice = newPrice ?: order.price

        analytics.trackEvent(
            event,
            "city_id" to user.getCity()?.id,
            "order_type_id" to order.orderTypeId?.toIntOrNull(),
            "order_id" to order.id.toString(),
            "user_id" to user.getUserId().toString(),
            "wave_number" to inputData.waveNumber.toString(),
            "chain_order_id" to chainOrderId.toString(),
            "price" to ownPrice.toString(),
            "latitude" to locationManager.getLastLocation()?.latitude,
            "longitude" to locationManager.getLastLocation()?.longitude,
            "expected_time" to order.expectedTime,
            "expired_time" to order.expiredTime.toString(),
            *listOfNotNull(
                ("own_price_select" to true).takeIf {
                    // The flag is added only when a new price is given and it differs from the
                    // order's price. Passing the same price sends no flag.
                    newPrice != null && newPrice != order.price
                }
            ).toTypedArray()
        )
    }

    suspend fun sendBid(orderRS: BidData) {
        val orderData = orderRS.order
        val toPointAZone = orderData?.toPointADuration

        // True only when the sector config enables automatic arrival time and the order has a
        // point-A duration. A null config gives false.
        val setZoneAutomatic = sector.config?.isArrivalTimePickedAutomatically
            ?.takeIf { it == true && toPointAZone != null }
            ?: false

        // A positive bid period wins. Otherwise the point-A duration divided by 60 is used, so 300
        // gives 5.0. Failing both, 0.0 is used.
        val timeToArrive = when {
            orderRS.period > 0 -> orderRS.period.toDouble()
            setZoneAutomatic -> toPointAZone!!.toDouble() / 60.0
            else -> 0.0
        }

        val filterID = getFilterID()

        val params = mutableMapOf<String, Any?>(
            "passenger_id" to orderData?.clientData?.userId,
            "source" to inputData.getSource(),
            "arrival_time" to timeToArrive,
            "order_id" to orderData?.id,
            "filter_id" to filterID
        ).apply {
            locationManager.getLastLocation()?.also {
                this["driver_latitude"] = it.latitude
                this["driver_longitude"] = it.longitude
            }
        }
        analytics.sendEvent(AnalyticsEvent.DRIVER_CITY_BID_SENT, params)
    }

    fun onDeclineClick() {
        // The decline event is sent only for smart or expired cards. The courier miss and skip
        // events follow in every case.
        if (inputData.isSmartOrExpired()) trackEvent(AnalyticsEvent.DRIVER_SN_OPENED_DECLINE_CLICK)
        cityCourierAnalytics.onBidMissClick(order, user.getUserId())
        trackSkip()
    }

    suspend fun onSnOpened(screenLocked: Boolean) {
        val customValue: MutableMap<String, Any?> = HashMap()
        // For smart or expired cards, the screen-lock state goes into sendFirstSn, which runs only
        // when a free order cannot be taken.
        if (inputData.isSmartOrExpired()) {
            customValue["sn_screen_locked"] = screenLocked.toString()
            if (!interactor.canTakeFreeOrder()) sendFirstSn(customValue)
            trackEvent(AnalyticsEvent.DRIVER_SN_OPEN_VIEW)
        }

        // The open event is sent for every card, after any smart-card events.
        val filterID = getFilterID()
        trackOpen(filterID)
    }

    fun onAcceptClick(newPrice: BigDecimal?, isCustom: Boolean) {
        val userID = user.getUserId()

        // The courier bid request is skipped when there is no user id, but the other events still
        // fire.
        if (userID != null) {
            cityCourierAnalytics.trackBidRequest(order, userID, newPrice, isCustom)
        }

        if (inputData.isSmartOrExpired()) trackEvent(AnalyticsEvent.DRIVER_SN_OPENED_ACCEPT_CLICK, newPrice)
        // A custom price also sends a separate event through trackPrice with the same new price.
        if (isCustom) trackPrice(AnalyticsEvent.DRIVER_CITY_REQUEST_CUSTOM_PRICE_SEND, newPrice)
    }
}
