/*
 * Logs executor-side delivery, order-list and rating events for courier orders, and is the only
 * courier tracker that keeps state. Two id sets let the order-list click and view events fire at
 * most once per order id for the life of the instance. The rating view saves its order, so a later
 * rating click with a null order can fall back to it. The click then clears the saved order. The
 * order-list events take their driver id from the signed-in user rather than from a parameter.
 */
package analytics.courier

import javax.inject.Provider
import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsManager
import app.util.DeviceInfo
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.data.data.OrdersData

class CourierExecOrderAnalytics(
    analytics: AnalyticsManager,
    userProvider: Provider<UserProfileStore>,
    appDeviceInfo: DeviceInfo
) :
    CourierAnalyticsBase(
        analytics,
        userProvider,
        appDeviceInfo
    ) {
    fun onCompleteDeliveryClick(data: OrdersData?, driverId: Long?) {
        trackOrderEvent(
            data, driverId,
            AnalyticsEvent.COURIER_EXEC_COMPLETE_DELIVERY_CLICK
        )
    }

    fun onDeliveryStartContactClick(data: OrdersData?, driverId: Long?) {
        trackOrderEvent(
            data, driverId,
            AnalyticsEvent.COURIER_EXEC_DELIVERY_START_CONTACT_CLICK
        )
    }

    fun onCourierArrivedClick(data: OrdersData?, driverId: Long?) {
        trackOrderEvent(
            data, driverId,
            AnalyticsEvent.COURIER_EXEC_COURIER_ARRIVED_CLICK
        )
    }

    fun onDeliveryCallClick(data: OrdersData?, driverId: Long?) {
        trackOrderEvent(
            data, driverId,
            AnalyticsEvent.COURIER_EXEC_DELIVERY_CALL_CLICK
        )
    }

    fun onDeliveryStartCompleteClick(data: OrdersData?, driverId: Long?) {
        trackOrderEvent(
            data, driverId,
            AnalyticsEvent.COURIER_EXEC_DELIVERY_START_COMPLETE_CLICK
        )
    }

    fun onDeliveryStartGoOutView(data: OrdersData?, driverId: Long?) {
        trackOrderEvent(
            data, driverId,
            AnalyticsEvent.COURIER_EXEC_DELIVERY_START_GO_OUT_VIEW
        )
    }

    fun onOrderStartCancelClick(data: OrdersData?, driverId: Long?) {
        trackOrderEvent(
            data, driverId,
            AnalyticsEvent.COURIER_EXEC_ORDER_START_CANCEL_CLICK
        )
    }

    fun onOrderStartView(data: OrdersData?, driverId: Long?) {
        trackOrderEvent(
            data, driverId,
            AnalyticsEvent.COURIER_EXEC_ORDER_START_VIEW
        )
    }

    /**
     * An order with a null id is never added to the set, so contains(null) stays false and every
     * such click is logged.
     */
    fun trackOrdersClick(order: OrdersData) {
        if (order.isCourierType && !clickedOrderIds.contains(order.id)) {
            order.id?.let { id ->
                clickedOrderIds.add(id)
            }
            trackDriverOrderEvent(
                order,
                AnalyticsEvent.COURIER_EXEC_ORDERS_CLICK
            )
        }
    }

    fun trackOrdersView(order: OrdersData) {
        // Disabled orders are skipped without being recorded, so the same order is still logged
        // once it is shown enabled.
        if (!order.disabled && order.isCourierType && !viewedOrderIds.contains(order.id)) {
            order.id?.let { id ->
                viewedOrderIds.add(id)
            }
            trackDriverOrderEvent(
                order,
                AnalyticsEvent.COURIER_EXEC_ORDERS_VIEW
            )
        }
    }

    fun trackRateTripClick(
        data: OrdersData?,
        driverId: Long?
    ) {
        // A null order falls back to the order saved by the last trackRateTripView. Example:
        // view(A) then click(null) logs A. A second click(null) then logs nothing, because the
        // saved order was cleared.
        trackOrderEvent(
            data ?: pendingRateOrder,
            driverId,
            AnalyticsEvent.COURIER_EXEC_RATE_TRIP_CLICK
        )
        pendingRateOrder = null
    }

    fun trackRateTripView(data: OrdersData?, driverId: Long?) {
        trackOrderEvent(
            data,
            driverId,
            AnalyticsEvent.COURIER_EXEC_RATE_TRIP_VIEW
        )
        // Saved even when null, so a view without an order clears any earlier saved order.
        pendingRateOrder = data
    }

    private var pendingRateOrder: OrdersData? = null
    /**
     * Both sets only grow and are never cleared, so the once-per-id rule lasts as long as this
     * instance.
     */
    private val viewedOrderIds: MutableSet<Long?> = mutableSetOf()
    private val clickedOrderIds: MutableSet<Long?> = mutableSetOf()

}
