package tracking

import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsManager

/**
 * Analytics of the e-mail screens that the passenger meets when adding a payment method
 * (WeldaLio): the e-mail form shown, the add button pressed, the done screen shown. Each method
 * sends one event.
 */
class AnalyticsTracker(private val analyticsManager: AnalyticsManager) {

    fun trackScreenShown() {
        analyticsManager.sendEvent(AnalyticsEvent.CITY_DEFAULT_METHODS_EMAIL_VIEW)
    }

    fun trackAddEmailClicked() {
        analyticsManager.sendEvent(AnalyticsEvent.CITY_DEFAULT_METHODS_EMAIL_CLICK)
    }

    fun trackScreen() {
        analyticsManager.sendEvent(AnalyticsEvent.CITY_DEFAULT_METHODS_EMAIL_DONE_VIEW)
    }
}
