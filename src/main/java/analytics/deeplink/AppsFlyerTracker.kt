/*
 * Wraps the AppsFlyer SDK. The constructor registers attribution and deep-link callbacks, starts
 * the SDK and routes their results into DeeplinkDelegate. logEvent2 builds a fresh parameter map
 * per event from device, user and battery data, then adds order fields and the caller's values. It
 * then sends the map through the SDK's logEvent. Every method uses the same AppsFlyerLib
 * singleton, so its init and start in the constructor happen before this instance logs any event.
 */
package analytics.deeplink

import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.BatteryManager
import app.analytics.events.AnalyticsAlias
import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsParams
import app.analytics.events.EventLogger
import app.common.intOrZero
import app.common.longOrZero
import app.util.PhoneInfo
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.appsflyer.deeplink.DeepLinkResult
import com.appsflyer.deeplink.DeepLinkResult.Status
import com.obsazo.taxi.rides.core.data.UserProfileStore
import java.util.Currency
import logging.Logger as Logger2

internal class AppsFlyerTracker(
    private val context: Context,
    private val user: UserProfileStore,
    private val deeplinkDelegate: DeeplinkDelegate,
) : EventLogger {

    /**
     * Lazy and nullable: the safe cast yields null if the service is missing, which later becomes
     * an empty battery_level.
     */
    private val batteryManager: BatteryManager? by lazy {
        context.getSystemService(Context.BATTERY_SERVICE) as? BatteryManager
    }
    private val placeNames = context.resources.getStringArray(R.array.places)

    init {
        val conversionListener = object : AppsFlyerConversionListener {
            override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>) {
                deeplinkDelegate.onConversionDataSuccess(context, conversionData)
            }

            override fun onConversionDataFail(errorMessage: String) {}

            // Only links whose host contains "onelink.me" go to the delegate, so a host such as
            // x.onelink.me matches. Any other host, or a missing link, is only logged.
            override fun onAppOpenAttribution(conversionData: MutableMap<String, String>) {
                val deepLink = conversionData["link"]
                if (deepLink != null) {
                    val uri = Uri.parse(deepLink)
                    val host = uri.host
                    if (host != null && host.contains("onelink.me")) {
                        deeplinkDelegate.onAppOpenAttribution(context, conversionData)
                    } else {
                        Logger2.log("Skip AppsFlyer attribution for link $deepLink")
                    }
                } else {
                    Logger2.log("Link not found in AppsFlyer attribution")
                }
            }

            override fun onAttributionFailure(errorMessage: String) {
                deeplinkDelegate.onAttributionFailure(context)
            }
        }
        // All configuration calls come before start.
        with(AppsFlyerLib.getInstance()) {
            setHost("", "appsflyersdk.com")
            init(context.resources.getString(R.string.apps_flyer_app_id), conversionListener, context)
            subscribeForDeepLink { handleDeepLink(it) }
            setAppInviteOneLink("ONELINK_TEMPLATE_ID")
            setOneLinkCustomDomain("share.taxiapp.example")
            // context must be the Application itself, because any other Context makes this cast
            // throw ClassCastException.
            start(context as Application)
        }
        AppsFlyerLib.getInstance().setDebugLog(false)
        if ("".isNotBlank()) {
            AppsFlyerLib.getInstance().setOutOfStore("")
        }
    }

    private fun handleDeepLink(it: DeepLinkResult) {
        when (it.status) {
            Status.FOUND -> {
                Logger2.log("Deep link found")
                // If reading deepLink throws, the inline onFailure returns from handleDeepLink
                // itself, so the code below runs only when the value could be read.
                runCatching {
                    Logger2.log("The DeepLink data is: ${it.deepLink}")
                }.onFailure {
                    Logger2.log("DeepLink data came back null")
                    return
                }
                val deepLink = it.deepLink
                // Deferred links reach the delegate even with a null value, while direct links are
                // forwarded only when the value is non-empty.
                if (deepLink?.isDeferred == true) {
                    Logger2.log("This is a deferred deep link")
                    deeplinkDelegate.onAppsFlyerDeferredDeepLink(context, deepLink.deepLinkValue)
                } else {
                    val value = it.deepLink.deepLinkValue
                    if (!value.isNullOrEmpty()) {
                        Logger2.log("This is a direct deep link")
                        deeplinkDelegate.onDirectDeepLink(context, value)
                    }
                }
            }
            Status.NOT_FOUND -> {
                Logger2.log("Deep link not found")
            }
            Status.ERROR -> {
                Logger2.log("There was an error getting Deep Link data: ${it.error}")
            }
        }
    }

    /**
     * Built anew on each call so user, city and battery values are current. The user and city ids
     * pass through longOrZero and intOrZero, and battery_level is an empty string when no reading
     * is available.
     */
    private fun buildEventParams(): HashMap<String, Any> {
        val appsFlyerUid = AppsFlyerLib.getInstance().getAppsFlyerUID(context).orEmpty()
        val deviceId = PhoneInfo.getDeviceId(context).orEmpty()
        val userId = user.getUserId().longOrZero()
        val cityId = user.getCity()?.id.intOrZero()
        val batteryLevel = batteryManager?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
        return hashMapOf(
            "appsflyer_id" to appsFlyerUid,
            "device_id" to deviceId,
            "platform" to "android",
            "user_id" to userId,
            "city_id" to cityId,
            "battery_level" to (batteryLevel?.toString() ?: ""),
        )
    }

    fun setUserId(uid: String) {
        AppsFlyerLib.getInstance().setCustomerUserId(uid)
    }

    override fun logEvent2(
        event: AnalyticsAlias,
        values: Map<String, Any?>?,
        params: AnalyticsParams?
    ) {
        val eventName = event.getEventName()
        try {
            val eventParams = buildEventParams()

            // Order fields are added only when params is given, and af_price also needs a city
            // event name. Currencies pass through normalizeCurrency.
            if (params != null) {
                eventParams["order_id"] = params.orderId.orEmpty()
                if (isCityEvent(eventName)) {
                    eventParams["af_price"] = params.price.orEmpty()
                }
                eventParams["af_currency"] = params.currency?.normalizeCurrency().orEmpty()
                eventParams["af_destination_a"] = params.destinationA.orEmpty()
                eventParams["af_destination_b"] = params.destinationB.orEmpty()
            }
            val city = user.getCity()?.id?.toString().orEmpty()
            eventParams["af_city"] = city

            // Caller values are written last, so a key such as user_id in values replaces the
            // built-in one. Null values become empty strings.
            values?.forEach { (key, value) ->
                eventParams[key] = value ?: ""
            }

            AppsFlyerLib.getInstance().logEvent(
                context,
                eventName,
                eventParams
            )
        } catch (t: Throwable) {
            Logger2.logError(t)
        }
    }

    // Currencies unknown to the platform currency list are reported as USD.
    private fun String.normalizeCurrency(): String =
        if (Currency.getAvailableCurrencies().any { it.currencyCode == this }) {
            this
        } else {
            "USD"
        }

    /**
     * Compares the name against a list that is rebuilt on each call, and a null name never
     * matches.
     */
    private fun isCityEvent(eventName: String?) = eventName in listOf(
        AnalyticsEvent.CLIENT_CITY_CREATE_ORDER.getEventName(),
        AnalyticsEvent.CLIENT_CITY_RADAR_VIEW.getEventName(),
        AnalyticsEvent.DRIVER_CITY_COMPLETE_TRIP.getEventName(),
        AnalyticsEvent.DRIVER_CITY_ORDER_CARD_OPEN.getEventName(),
        AnalyticsEvent.DRIVER_CITY_ORDER_CARD_SKIP.getEventName(),
        AnalyticsEvent.DRIVER_CITY_REQUEST_NEW.getEventName(),
        AnalyticsEvent.CLIENT_CITY_DRIVER_ASSIGNED.getEventName(),
        AnalyticsEvent.CLIENT_CITY_START_TRIP.getEventName(),
        AnalyticsEvent.DRIVER_CITY_ARRIVED.getEventName(),
    )

    companion object
}
