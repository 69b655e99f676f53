/*
 * Logs client-side delivery and rating events for courier orders. Each method hands its order,
 * driver id and one fixed event constant to trackOrderEvent, which sends nothing for a null or
 * non-courier order. No state is kept, so each call stands alone.
 */
package analytics.courier

import javax.inject.Provider
import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsManager
import app.util.DeviceInfo
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.data.data.OrdersData

class CourierClientDeliveryAnalytics(
    analytics: AnalyticsManager,
    userProvider: Provider<UserProfileStore>,
    appDeviceInfo: DeviceInfo
) : CourierAnalyticsBase(
    analytics,
    userProvider,
    appDeviceInfo
) {
    fun onCourierArrivedGoOutClick(data: OrdersData?, driverId: Long?) {
        trackOrderEvent(
            data, driverId,
            AnalyticsEvent.COURIER_CLIENT_COURIER_ARRIVED_GO_OUT_CLICK
        )
    }

    fun onDeliveryStartProblemClick(data: OrdersData?, driverId: Long?) {
        trackOrderEvent(
            data, driverId,
            AnalyticsEvent.COURIER_CLIENT_DELIVERY_START_PROBLEM_CLICK
        )
    }

    fun onDeliveryStartView(data: OrdersData?, driverId: Long?) {
        trackOrderEvent(
            data, driverId,
            AnalyticsEvent.COURIER_CLIENT_DELIVERY_START_VIEW
        )
    }

    fun onOrderDoneServer(data: OrdersData?, driverId: Long?) {
        trackOrderEvent(
            data, driverId,
            AnalyticsEvent.COURIER_CLIENT_ORDER_DONE_SERVER
        )
    }

    fun onOrderStartContactClick(data: OrdersData?, driverId: Long?) {
        trackOrderEvent(
            data, driverId,
            AnalyticsEvent.COURIER_CLIENT_ORDER_START_CONTACT_CLICK
        )
    }

    /**
     * No order is remembered from onRateTripView, so a null order at click time logs nothing,
     * unlike the executor-side rating tracker.
     */
    fun onRateTripClick(data: OrdersData?, driverId: Long?) {
        trackOrderEvent(
            data, driverId,
            AnalyticsEvent.COURIER_CLIENT_RATE_TRIP_CLICK
        )
    }

    fun onRateTripView(data: OrdersData?, driverId: Long?) {
        trackOrderEvent(
            data, driverId,
            AnalyticsEvent.COURIER_CLIENT_RATE_TRIP_VIEW
        )
    }

    /**
     * CourierClientAnalytics.offerOrder sends this same constant, so analytics cannot tell the two
     * calls apart.
     */
    fun trackCancelClick(data: OrdersData?, driverId: Long?) {
        trackOrderEvent(data, driverId, AnalyticsEvent.COURIER_CLIENT_CANCEL_ORDER_CLICK)
    }

    // The passenger is on the way out: the courier's lateness timer is shown.
    fun trackClientComing(data: OrdersData?, driverId: Long?) {
        trackOrderEvent(data, driverId, AnalyticsEvent.COURIER_CLIENT_COURIER_ARRIVED_LATENESS_TIMER_VIEW)
    }
}
