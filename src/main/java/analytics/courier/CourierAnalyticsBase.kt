/*
 * Logs courier-order analytics events through AnalyticsManager, and is shared by the courier
 * analytics classes. Subclasses pass an order, an optional driver id and an event. The event is
 * sent only when the order is a courier order. On each send, the current profile is read from the
 * provider, and a parameter map is built from device info, locale, that profile and the order. No
 * state is kept between calls.
 */
package analytics.courier

import javax.inject.Provider
import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsManager
import app.ride.ui.RuLocaleMigration
import app.util.DeviceInfo
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.data.data.OrdersData

abstract class CourierAnalyticsBase(
    private val analytics: AnalyticsManager,
    private val userProvider: Provider<UserProfileStore>,
    private val appDeviceInfo: DeviceInfo
) {

    /**
     * The first four entries are always present, and each other key is added only when its value
     * is non-null. Example: with a null order and a null driverId, the map holds only the device,
     * language and profile entries.
     */
    private fun buildEventParams(
        user: UserProfileStore,
        data: OrdersData?,
        driverId: Long?
    ): Map<String, Any> {

        return buildMap {

            put("app_version", appDeviceInfo.getAppVersionName())
            put("platform", "android")
            put("os_version", DeviceInfo.osVersion)

            user.rawCityJson?.let {
                put("country_code", it)
            }

            user.getUserId()?.let {
                put("user_id", it)
            }

            user.getCity()?.id?.let {
                put("city_id", it)
            }

            put("language", RuLocaleMigration.getLocale().language)

            data?.price?.let {
                put("price", it)
            }

            data?.id?.let {
                put("order_id", it)
            }

            driverId?.let {
                put("driver_id", it)
            }

            data?.addressFrom?.let {
                put("pickup_address", it)
            }

            data?.addressTo?.let {
                put("destination_address", it)
            }
        }
    }

    private fun sendEvent(
        data: OrdersData?,
        driverId: Long?,
        event: AnalyticsEvent
    ) {

        // get() runs on every event, so the profile used is the current one. The !! throws
        // NullPointerException if the provider returns null.
        val user = userProvider.get()!!

        analytics.logEvent(
            event,
            buildEventParams(user, data, driverId)
        )
    }

    protected fun trackOrderEvent(
        data: OrdersData?,
        driverId: Long?,
        appsflyerEvent: AnalyticsEvent
    ) {
        // Comparing with true covers both a null order and a non-courier order, and neither sends
        // anything.
        if (data?.isCourierType == true) {
            sendEvent(data, driverId, appsflyerEvent)
        }
    }

    protected fun trackDriverOrderEvent(
        data: OrdersData?,
        appsflyerEvent: AnalyticsEvent
    ) {
        if (data?.isCourierType == true) {
            // The signed-in user's own id is used as the driver id, for callers where the current
            // user is the driver.
            val exec = userProvider.get().getUserId()
            sendEvent(data, exec, appsflyerEvent)
        }
    }

}
