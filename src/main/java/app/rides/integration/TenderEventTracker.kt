/*
 * Sends two analytics events: a mobile-call contact click built from the current order, read from
 * the provider on each call, and a trip rating confirmation.
 */
package app.rides.integration

import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsManager
import extensions.orZero
import com.obsazo.taxi.rides.core.data.data.OrdersData
import com.obsazo.taxi.rides.storeddata.ClientWelleVia
import javax.inject.Provider

/**
 * Отправляет аналитические события звонка водителю и оценки поездки
 */
class TenderEventTracker(
    private val analytics: AnalyticsManager,
    private val masterTenderProvider: Provider<ClientWelleVia?>
) {


    fun trackContactCall(sourceScreen: String) {
        val clientWelleVia = masterTenderProvider.get()
        // A null provider result or missing driver data goes through orZero instead of being sent
        // as null.
        val orderId = clientWelleVia?.orderId.orZero()
        val driverId = clientWelleVia?.getDriverData()?.userId.orZero()

        analytics.track(
            AnalyticsEvent.CITY_CLIENT_CONTACT_CLICK,
            "order_id" to orderId,
            "driver_id" to driverId,
            "contact_type" to "mobile_call",
            "source_screen" to sourceScreen
        )
    }

    fun trackRating(ratingScore: Number, ratingText: String, data: OrdersData?) {
        analytics.track(
            AnalyticsEvent.PASSENGER_RATE_TRIP_CONFIRM,
            "rate" to ratingScore,
            "description" to ratingText,
            "order_id" to data?.id
        )
    }

}
