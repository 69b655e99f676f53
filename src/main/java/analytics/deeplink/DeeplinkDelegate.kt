/*
 * Callbacks that hand deep links and attribution results to the app. AppsFlyerTracker calls every
 * callback except onGoogleDeferredDeepLink, which DeferredDeeplinkListener calls.
 */
package analytics.deeplink

import android.content.Context

/**
 * Receives deeplink to be processed
 */
interface DeeplinkDelegate {

    fun onAppsFlyerDeferredDeepLink(context: Context, deeplink: String?)

    fun onGoogleDeferredDeepLink(deeplink: String?)

    fun onAppOpenAttribution(context: Context, data: Map<String, String>)

    fun onConversionDataSuccess(context: Context, data: Map<String, Any>)

    fun onDirectDeepLink(context: Context, deeplink: String)

    fun onAttributionFailure(context: Context)
}
