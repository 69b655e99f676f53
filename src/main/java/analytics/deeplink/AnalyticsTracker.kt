/*
 * Formats event values and forwards AnalyticsEvent and AnalyticsSimpleEvent instances to an
 * AppsFlyer-backed logger. For AnalyticsEvent it can also log "_frozen" copies, depending on how
 * long ago the first run was. Values are converted to strings unless the caller asks to keep the
 * map as it is. The frozen path reads and writes AppConfigPrefs, and marks an event name as sent
 * once its copies go out.
 */
package analytics.deeplink

import android.content.Context
import app.analytics.events.AnalyticsAlias
import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsManager
import app.analytics.events.AnalyticsParams
import app.analytics.events.AnalyticsSimpleEvent
import app.common.longOrZero
import app.prefs.AppConfigPrefs
import com.obsazo.taxi.rides.core.data.UserProfileStore
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

class AnalyticsTracker(
    private val appContext: Context,
    user: UserProfileStore,
    deeplinkDelegate: DeeplinkDelegate
) : AnalyticsManager {

    private val appsFlyerTracker = AppsFlyerTracker(appContext, user, deeplinkDelegate)

    /**
     * BigDecimal is matched before Number so it prints without an exponent, e.g. 1E+3 becomes
     * "1000". Iterables become a list string with each element quoted, e.g. listOf("a", 2) gives
     * ["a", "2"]. Any other type gives null.
     */
    private fun formatValue(value: Any?): String? = when (value) {
        is String -> value
        is BigDecimal -> value.toPlainString()
        is Boolean, is Number -> value.toString()
        is Iterable<*> -> value.map { "\"${formatValue(it)}\"" }.toString()
        else -> null
    }

    private fun formatValues(values: Map<String, Any?>): Map<String, String?> {
        return values.mapValues { entry -> formatValue(entry.value) }
    }

    // Logs "_frozen_7" and "_frozen_3" copies of the event once, if it happens
    // within 7 or 3 days of the first run.
    private fun trackFrozenEvents(
        event: AnalyticsAlias,
        values: Map<String, Any?>?,
        params: AnalyticsParams?
    ) {
        val prefs = AppConfigPrefs.getInstance(appContext)
        val frozenEventSent = prefs.isFrozenEventSent(event.getEventName())
        val firstRunTime = prefs.firstRunTime.longOrZero()
        if (!frozenEventSent) {
            // A zero firstRunTime makes the elapsed time reach back to the epoch, so no copy is
            // sent and the flag stays unset. Example: a first run 5 days ago sends only _frozen_7,
            // while 2 days ago sends both.
            if (System.currentTimeMillis() - firstRunTime < TimeUnit.DAYS.toMillis(7)) {
                val newEvent = object : AnalyticsAlias {
                    override fun getEventName(): String = "${event.getEventName()}_frozen_7"
                }
                appsFlyerTracker.logEvent2(newEvent, values, params)
                if (System.currentTimeMillis() - firstRunTime < TimeUnit.DAYS.toMillis(3)) {
                    val newEvent = object : AnalyticsAlias {
                        override fun getEventName(): String = "${event.getEventName()}_frozen_3"
                    }
                    appsFlyerTracker.logEvent2(newEvent, values, params)
                }
                // Written only inside the 7-day window, so after it the check runs again on every
                // call.
                prefs.setFrozenEventSent(event.getEventName())
            }
        }
    }

    override fun logEvent(
        event: AnalyticsAlias,
        params: AnalyticsParams?,
        values: Map<String, Any?>?,
        trackFrozenEvents: Boolean,
        useMap: Boolean
    ) {
        // With useMap true the caller's map passes through unchanged and keeps its non-string
        // values.
        val formattedValues = if (!useMap && values != null) formatValues(values) else values
        // Frozen copies apply to AnalyticsEvent only, and any other AnalyticsAlias type is not
        // logged at all.
        when (event) {
            is AnalyticsEvent -> {
                appsFlyerTracker.logEvent2(event, formattedValues, params)
                if (trackFrozenEvents) {
                    trackFrozenEvents(event, formattedValues, params)
                }
            }
            is AnalyticsSimpleEvent -> appsFlyerTracker.logEvent2(event, formattedValues, params)
        }
    }

    override fun setUserId(userId: String?) {
        // Null or blank ids never reach the SDK.
        if (!userId.isNullOrBlank()) {
            appsFlyerTracker.setUserId(userId)
        }
    }

    companion object
}
