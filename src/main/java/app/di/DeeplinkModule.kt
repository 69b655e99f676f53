/*
 * Supplies the analytics manager and the deferred deeplink listener, and both are built around the
 * same injected DeeplinkHandler.
 */
package app.di

import android.content.Context
import analytics.deeplink.AnalyticsTracker
import analytics.deeplink.DeferredDeeplinkListener
import app.analytics.events.AnalyticsManager
import app.rides.integration.DeeplinkHandler
import com.obsazo.taxi.rides.core.data.UserProfileStore

open class DeeplinkModule {

    fun provideAnalytics(context: Context, user: UserProfileStore, deeplinkHandler: DeeplinkHandler): AnalyticsManager {
        // The concrete AnalyticsTracker is exposed only as AnalyticsManager.
        return AnalyticsTracker(context, user, deeplinkHandler)
    }

    fun provideDeeplinkNavigator(context: Context, deeplinkHandler: DeeplinkHandler): DeferredDeeplinkListener {
        return DeferredDeeplinkListener(context, deeplinkHandler)
    }
}
