/*
 * Every overload here is a default method that forwards to the five-argument logEvent, so an
 * implementation only has to write that one and setUserId. The forms differ in the arguments they
 * forward. Some pass AnalyticsParams through, some pass null. Map forms pass the map as it is, and
 * pair forms first build a map. Only a few forward trackFrozenEvents or set useMap; everywhere
 * else those keep their false defaults.
 */
package app.analytics.events

/**
 * Sends analytics events. Implementations provide [logEvent] with all its arguments and [setUserId];
 * the other calls are the forms the callers use, and all come down to [logEvent]: order fields in
 * [AnalyticsParams], further values in a map or as key-value pairs.
 */
interface AnalyticsManager {

    /**
     * The one logging entry point that implementations must provide. Every argument except the
     * event can be left out, so logEvent(event) sends an event with no params, no values and both
     * flags false.
     */
    fun logEvent(
        event: AnalyticsAlias,
        params: AnalyticsParams? = null,
        values: Map<String, Any?>? = null,
        trackFrozenEvents: Boolean = false,
        useMap: Boolean = false,
    )

    fun setUserId(userId: String?)

    /**
     * Drops the order params, passes the values map and forwards the frozen-events flag.
     */
    fun logEvent(event: AnalyticsAlias, values: Map<String, Any?>?, trackFrozenEvents: Boolean = false) =
        logEvent(event, null, values, trackFrozenEvents)

    /**
     * Joins the pairs into one map with mapOf, in argument order. A repeated key keeps its last
     * value: ("a" to 1, "a" to 2) sends {a=2}.
     */
    fun logEvent(event: AnalyticsAlias, value: Pair<String, Any?>, vararg values: Pair<String, Any?>) =
        logEvent(event, null, mapOf(value, *values))

    /**
     * Has the same arguments and defaults as the core logEvent, without useMap.
     */
    fun trackEvent(event: AnalyticsAlias, params: AnalyticsParams? = null, values: Map<String, Any?>? = null, trackFrozenEvents: Boolean = false) =
        logEvent(event, params, values, trackFrozenEvents)

    fun trackEvent(event: AnalyticsAlias, values: Map<String, Any?>?) = logEvent(event, null, values)

    fun trackEvent(event: AnalyticsAlias, value: Pair<String, Any?>, vararg values: Pair<String, Any?>) =
        logEvent(event, null, mapOf(value, *values))

    fun sendEvent(event: AnalyticsAlias, params: AnalyticsParams? = null, values: Map<String, Any?>? = null, trackFrozenEvents: Boolean = false) =
        logEvent(event, params, values, trackFrozenEvents)

    fun sendEvent(event: AnalyticsAlias, values: Map<String, Any?>?) = logEvent(event, null, values)

    fun sendEvent(event: AnalyticsAlias, value: Pair<String, Any?>, vararg values: Pair<String, Any?>) =
        logEvent(event, null, mapOf(value, *values))

    /**
     * Unlike trackEvent and sendEvent, this form always sends trackFrozenEvents as false.
     */
    fun track(event: AnalyticsAlias, params: AnalyticsParams? = null, values: Map<String, Any?>? = null) =
        logEvent(event, params, values)

    fun track(event: AnalyticsAlias, values: Map<String, Any?>?) = logEvent(event, null, values)

    fun track(event: AnalyticsAlias, value: Pair<String, Any?>, vararg values: Pair<String, Any?>) =
        logEvent(event, null, mapOf(value, *values))

    fun logEventWithParams(event: AnalyticsAlias, value: Pair<String, Any?>, vararg values: Pair<String, Any?>) =
        logEvent(event, null, mapOf(value, *values))

    fun logEventWithParams(event: AnalyticsAlias, values: Map<String, Any?>?) = logEvent(event, null, values)

    fun trackEventWithParams(event: AnalyticsAlias, value: Pair<String, Any?>, vararg values: Pair<String, Any?>) =
        logEvent(event, null, mapOf(value, *values))

    fun sendEventWithParams(event: AnalyticsAlias, values: Map<String, Any?>?) = logEvent(event, null, values)

    fun sendEventWithParams(event: AnalyticsAlias, params: AnalyticsParams?, values: Map<String, Any?>?) =
        logEvent(event, params, values)

    /**
     * useMap is set to true only by this form and by logEventWithMap; all other forms leave it
     * false.
     */
    fun trackEventWithMap(event: AnalyticsAlias, values: Map<String, Any?>?) = logEvent(event, null, values, useMap = true)

    fun logEventWithMap(event: AnalyticsAlias, values: Map<String, Any?>?) = logEvent(event, null, values, useMap = true)

    /**
     * Sends the event alone, with no params, no values and both flags false.
     */
    fun logEventWithoutParams(event: AnalyticsAlias) = logEvent(event)

    fun logOrderEvent(event: AnalyticsAlias, params: AnalyticsParams?, values: Map<String, Any?>?, trackFrozenEvents: Boolean = false) =
        logEvent(event, params, values, trackFrozenEvents)

    fun logEventWithOrderParams(event: AnalyticsAlias, params: AnalyticsParams?, values: Map<String, Any?>?) =
        logEvent(event, params, values)

    /**
     * Sends no order params, only the values map.
     */
    fun logBidEvent(event: AnalyticsAlias, values: Map<String, Any?>?) = logEvent(event, null, values)
}
