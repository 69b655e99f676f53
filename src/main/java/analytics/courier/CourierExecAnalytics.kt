/*
 * Logs executor-side courier events for bids, timing and delivery. Most methods send one fixed
 * event through trackOrderEvent. trackAcceptedAndBidOffered sends two. trackBidRequest first picks
 * a bid event by comparing the offered bid with the order price, then always sends a request
 * event. All of them send nothing for a null or non-courier order.
 */
package analytics.courier

import javax.inject.Provider
import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsManager
import app.util.DeviceInfo
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.data.data.OrdersData
import java.math.BigDecimal

class CourierExecAnalytics(
    analytics: AnalyticsManager,
    userProvider: Provider<UserProfileStore>,
    appDeviceInfo: DeviceInfo
) : CourierAnalyticsBase(
    analytics,
    userProvider,
    appDeviceInfo
) {
    /**
     * One call records both the accepted view and the bid-offered view, in that order.
     */
    fun trackAcceptedAndBidOffered(
        ordersData: OrdersData?,
        driverId: Long?
    ) {
        trackOrderEvent(
            ordersData,
            driverId,
            AnalyticsEvent.COURIER_EXEC_ACCEPTED_VIEW
        )
        trackOrderEvent(
            ordersData,
            driverId,
            AnalyticsEvent.COURIER_EXEC_BID_OFFERED_VIEW
        )
    }

    fun onBidMissClick(
        ordersData: OrdersData?,
        driverId: Long?
    ) {
        trackOrderEvent(
            ordersData,
            driverId,
            AnalyticsEvent.COURIER_EXEC_BID_MISS_CLICK
        )
    }

    fun onDeliveryStartView(
        ordersData: OrdersData?,
        driverId: Long?
    ) {
        trackOrderEvent(
            ordersData,
            driverId,
            AnalyticsEvent.COURIER_EXEC_DELIVERY_START_VIEW
        )
    }

    fun onOrderDoneServer(
        ordersData: OrdersData?,
        driverId: Long?
    ) {
        trackOrderEvent(
            ordersData,
            driverId,
            AnalyticsEvent.COURIER_EXEC_ORDER_DONE_SERVER
        )
    }

    fun onTimeCancelClick(
        ordersData: OrdersData?,
        driverId: Long?
    ) {
        trackOrderEvent(
            ordersData,
            driverId,
            AnalyticsEvent.COURIER_EXEC_TIME_CANCEL_CLICK
        )
    }

    fun onTimeClick(
        ordersData: OrdersData?,
        driverId: Long?
    ) {
        trackOrderEvent(
            ordersData,
            driverId,
            AnalyticsEvent.COURIER_EXEC_TIME_CLICK
        )
    }

    fun onTimeView(
        ordersData: OrdersData?,
        driverId: Long?
    ) {
        trackOrderEvent(
            ordersData,
            driverId,
            AnalyticsEvent.COURIER_EXEC_TIME_VIEW
        )
    }

    /**
     * Picks at most one bid event before the request event. A custom bid gives BID_DIFF_CLICK, and
     * a bid equal to the price gives BID_CLICK. Otherwise BID_DIFF_CLICK is sent only when prices
     * is set, and in every other case no bid event is sent.
     */
    fun trackBidRequest(
        ordersData: OrdersData?,
        driverId: Long,
        bidValue: BigDecimal?,
        isCustom: Boolean
    ) {

        // If the bid is non-null but the price is null, the inner let yields null, and the elvis
        // check yields false, so the case falls through to the prices check.
        when {

            isCustom -> AnalyticsEvent.COURIER_EXEC_BID_DIFF_CLICK

            // This uses BigDecimal compareTo, which ignores scale, so 100 and 100.00 match.
            // Two nulls do match.
            bidValue?.let { bid -> ordersData?.price?.let { bid.compareTo(it) == 0 } }
                ?: (bidValue == null && ordersData?.price == null) ->
                AnalyticsEvent.COURIER_EXEC_BID_CLICK

            // Reached only when the bid differs from price; note that this checks prices, not
            // price. Example: bid 120 against price 150 with prices set gives BID_DIFF_CLICK; with
            // prices null, no bid event is sent.
            ordersData?.prices != null ->
                AnalyticsEvent.COURIER_EXEC_BID_DIFF_CLICK

            else -> null
        }
            ?.let { trackOrderEvent(ordersData, driverId, it) }

        // Sent on every call, whichever branch was taken, after any bid event. It is still subject
        // to the courier check.
        trackOrderEvent(
            ordersData,
            driverId,
            AnalyticsEvent.COURIER_EXEC_REQUEST_CLICK
        )
    }
}
