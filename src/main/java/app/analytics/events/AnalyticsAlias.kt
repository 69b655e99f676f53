package app.analytics.events

/** An analytics event as the trackers see it: just the name it is sent under. */
interface AnalyticsAlias {
    fun getEventName(): String
}
