package app.analytics.events

/** An event sent under a name given at run time rather than one of the fixed AnalyticsEvent names. */
class AnalyticsSimpleEvent(private val name: String) : AnalyticsAlias {
    override fun getEventName(): String = name
}
