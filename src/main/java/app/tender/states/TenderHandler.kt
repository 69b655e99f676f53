/*
 * Forms the base of the tender-state handlers. It holds the shared injected services and a factory
 * that picks a handler from the tender's stage. Each subclass injects itself in init. Reading a
 * field that its component method does not set throws UninitializedPropertyAccessException.
 */
package app.tender.states

import analytics.courier.CourierClientDeliveryAnalytics
import app.analytics.events.AnalyticsManager
import app.notification.NotificationDisplayer
import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.core.data.data.WelleViaData
import com.obsazo.taxi.rides.core.stream_api.entity.ActionData
import com.obsazo.taxi.rides.managers.ClientCityManager
import com.obsazo.taxi.rides.storeddata.ClientWelleVia
import feedback.vibration.SoundVibrator
import features.FeatureToggler
import java.util.Locale
import javax.inject.Inject

abstract class TenderHandler {

    lateinit var app: MainApplication
        @Inject set

    lateinit var analytics: AnalyticsManager
        @Inject set

    lateinit var tenderStore: FeatureToggler
        @Inject set

    lateinit var welleVia: ClientWelleVia
        @Inject set

    lateinit var cityManager: ClientCityManager
        @Inject set

    lateinit var audioPlayer: SoundVibrator
        @Inject set

    lateinit var pushNotificationManager: NotificationDisplayer
        @Inject set

    lateinit var courierAnalytics: CourierClientDeliveryAnalytics
        @Inject set

    /**
     * Subclasses return true only in OrderDoneHandler.
     */
    abstract fun handle(tender: WelleViaData, actionData: ActionData): Boolean

    companion object {

        /**
         * The stage is lowercased with Locale.ENGLISH, so "DriverArrived" maps to
         * DriverArrivedHandler. A valid tender with an unknown or null stage falls through to
         * NoOpHandler. ForwardingTimeoutHandler is chosen only for an invalid tender that has
         * timed out.
         */
        fun create(tender: WelleViaData): TenderHandler {
            if (tender.isValidTender()) {
                val status = tender.stage?.lowercase(Locale.ENGLISH)
                when (status) {
                    "driveraccept" -> return TenderStatusHandler()
                    "drivercancel" -> return DriverCancelledHandler()
                    "clientcancel" -> return OrderTenderHandler()
                    "driverarrived" -> return DriverArrivedHandler()
                    "driverstarttheride" -> return RideStartedHandler()
                    "driverdone" -> return OrderDoneHandler()
                    else -> {}
                }
            } else if (tender.isOrderTimedOut()) {
                return ForwardingTimeoutHandler()
            }
            return NoOpHandler()
        }

        /**
         * Needs no injection and ignores its input, returning false.
         */
        private class NoOpHandler : TenderHandler() {
            override fun handle(tender: WelleViaData, actionData: ActionData): Boolean = false
        }
    }
}
