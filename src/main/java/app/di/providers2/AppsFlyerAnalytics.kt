package app.di.providers2

import app.analytics.events.AnalyticsManager

/**
 * The order form's address and price events for AppsFlyer, sent through the app's AnalyticsManager
 * (ProviderFactory builds it for OrderFormAnalyticsReducer, which adds the events it logs).
 */
class AppsFlyerAnalytics(private val analyticsManager: AnalyticsManager)
