package app.di.providers2

import app.address.model.Address
import app.analytics.events.AnalyticsAlias
import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsManager

/**
 * The order form's address events (pickup, destination, entrance), sent through the app's AnalyticsManager;
 * its trackers hand the city events on to AppsFlyer.
 */
class AppsFlyerAnalytics(private val analyticsManager: AnalyticsManager) {

    fun logDepartureEdit(address: String?, orderTypeId: String?) =
        send(AnalyticsEvent.CLIENT_CITY_SET_POINT_FROM_CLICK, "address" to address, "order_type_id" to orderTypeId)

    fun logDestinationAddress(address: String?, orderTypeId: String?) =
        send(AnalyticsEvent.CLIENT_CITY_SET_POINT_TO_CLICK, "address" to address, "order_type_id" to orderTypeId)

    fun logEntrance(address: String?, entrance: String?, orderTypeId: String?) =
        send(
            AnalyticsEvent.CITY_CLIENT_SET_ENTRANCE_CLICK,
            "address" to address, "entrance" to entrance, "order_type_id" to orderTypeId,
        )

    /** A pickup put by its source (pin, search, ...); one with no known source goes out as "unknown". */
    fun logAddressChange(address: Address, orderTypeId: String?, isRealAddress: Boolean? = null) =
        send(
            if (address.source != null) AnalyticsEvent.CLIENT_CITY_SET_POINT_FROM_CLICK else AnalyticsEvent.CITY_CLIENT_SET_POINT_FROM_UNKNOWN,
            "address" to address.address, "source" to address.source?.name, "order_type_id" to orderTypeId,
            "real_address" to isRealAddress,
        )

    private fun send(event: AnalyticsAlias, vararg values: Pair<String, Any?>) =
        analyticsManager.logEvent(event, values.toMap())
}
