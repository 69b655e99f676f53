/*
 * Wraps a given AnalyticsManager in a new PaymentAnalyticsTracker; JvmName pins the method name
 * Java callers see.
 */
package analytics.di

import analytics.PaymentAnalyticsTracker
import app.analytics.events.AnalyticsManager

class AnalyticsProvider {
    @JvmName("createAnalyticsProvider")
    internal fun createAnalyticsProvider(analyticsManager: AnalyticsManager): PaymentAnalyticsTracker {
        return PaymentAnalyticsTracker(analyticsManager)
    }
}
