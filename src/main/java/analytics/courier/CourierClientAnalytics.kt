/*
 * Logs client-side courier order events. Each method forwards its order and driver id to
 * trackOrderEvent with one fixed event constant, so nothing is sent unless the order is a courier
 * order. The OrderActions overrides require a non-null order, while the other methods accept null,
 * which just logs nothing. onCourierAssigned sends two events in one call, and trackTripCancelled
 * reuses onOrderStartCancelClick.
 */
package analytics.courier

import javax.inject.Provider
import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsManager
import app.navigation.screens.OrderActions
import app.util.DeviceInfo
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.data.data.OrdersData

class CourierClientAnalytics(
    analytics: AnalyticsManager,
    userProvider: Provider<UserProfileStore>,
    appDeviceInfo: DeviceInfo
) : CourierAnalyticsBase(
    analytics,
    userProvider,
    appDeviceInfo
), OrderActions {

    /**
     * The constant below decides what analytics records for this action; the method name does not.
     */
    override fun offerOrder(data: OrdersData, driverId: Long?) {
        trackOrderEvent(
            data,
            driverId,
            AnalyticsEvent.COURIER_CLIENT_CANCEL_ORDER_CLICK
        )
    }

    override fun acceptOrder(data: OrdersData, driverId: Long?) {
        trackOrderEvent(
            data,
            driverId,
            AnalyticsEvent.COURIER_CLIENT_BID_CONFIRMED_CLICK
        )
    }

    override fun cancelOrder(data: OrdersData, driverId: Long?) {
        trackOrderEvent(
            data,
            driverId,
            AnalyticsEvent.COURIER_CLIENT_RADAR_ORDER_CANCEL_CLICK
        )
    }

    override fun rejectOrder(data: OrdersData, driverId: Long?) {
        trackOrderEvent(
            data,
            driverId,
            AnalyticsEvent.COURIER_CLIENT_BID_VIEW_VIEW
        )
    }

    override fun completeOrder(data: OrdersData, driverId: Long?) {
        trackOrderEvent(
            data,
            driverId,
            AnalyticsEvent.COURIER_CLIENT_BID_DECLINE_CLICK
        )
    }

    override fun startOrder(data: OrdersData, driverId: Long?) {
        trackOrderEvent(
            data,
            driverId,
            AnalyticsEvent.COURIER_CLIENT_RADAR_RAISE_FARE_CLICK
        )
    }

    /**
     * Unlike the OrderActions overrides, this takes a nullable order; null produces no event.
     */
    fun onCourierArrived(data: OrdersData?, driverId: Long?) {
        trackOrderEvent(
            data,
            driverId,
            AnalyticsEvent.COURIER_CLIENT_COURIER_ARRIVED_VIEW
        )
    }

    fun onCourierAssigned(data: OrdersData?, driverId: Long?) {
        trackOrderEvent(
            data,
            driverId,
            AnalyticsEvent.COURIER_CLIENT_COURIER_ASSIGNED_VIEW
        )
        // Sent right after the assigned event, so every assignment also records an order-start
        // view. Each of the two calls repeats the courier check and re-reads the profile.
        trackOrderEvent(
            data,
            driverId,
            AnalyticsEvent.COURIER_CLIENT_ORDER_START_VIEW
        )
    }

    fun onOrderStartCancelClick(data: OrdersData?, driverId: Long?) {
        trackOrderEvent(
            data,
            driverId,
            AnalyticsEvent.COURIER_CLIENT_ORDER_START_CANCEL_CLICK
        )
    }

    // The passenger cancelled the accepted trip.
    fun trackTripCancelled(data: OrdersData?, driverId: Long?) {
        // Delegating means the trip-cancel path and the cancel-click path log the same
        // ORDER_START_CANCEL_CLICK event, so changing one changes both.
        onOrderStartCancelClick(data, driverId)
    }
}
