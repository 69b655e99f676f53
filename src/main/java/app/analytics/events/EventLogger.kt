package app.analytics.events

/**
 * One analytics backend that an [AnalyticsManager] forwards its events to.
 */
interface EventLogger {
    fun logEvent2(event: AnalyticsAlias, values: Map<String, Any?>?, params: AnalyticsParams?)
}
