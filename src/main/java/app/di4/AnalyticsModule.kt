/*
 * Supplies the analytics tracker by wrapping the given analytics manager in an AnalyticsTracker.
 */
package app.di4

import app.analytics.events.AnalyticsManager
import tracking.AnalyticsTracker

class AnalyticsModule {

    fun createAnalyticsTracker(
        analyticsManager: AnalyticsManager
    ): AnalyticsTracker {
        return AnalyticsTracker(analyticsManager)
    }
}
