/*
 * Routes attribution deep links either into DeeplinkRepository storage or straight into
 * DeeplinkActivity. Deferred and app-open links are stored only while the drawer screen is not
 * current. Conversion, direct and failure callbacks always launch the activity, falling back to an
 * "<deviceName>://open" link or to no data. Direct links whose query holds a {placeholder} get the
 * repository's default target as their query instead.
 */
package app.rides.integration

import analytics.deeplink.DeeplinkDelegate
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.common.empty
import app.ride.ui.CurrentActivityProvider
import app.util.DeviceInfo
import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.ui.common.NavigationDrawerActivity
import com.obsazo.taxi.rides.ui.deeplink.DeeplinkActivity
import deeplink.DeeplinkRepository

/**
 * Хендлер для обработки диплинков
 */
class DeeplinkHandler(
    private val deeplinkRepository: DeeplinkRepository,
    private val appDeviceInfo: DeviceInfo,
    private val currentActivityProvider: CurrentActivityProvider
) : DeeplinkDelegate {

    override fun onAppsFlyerDeferredDeepLink(context: Context, deeplink: String?) {
        // Blank links are dropped, and so is any link when the context is not MainApplication or
        // the drawer is already showing.
        if (deeplink.isNullOrBlank() || !isNotOnDrawerScreen(context)) return
        storeDeeplink(deeplink)
    }

    override fun onGoogleDeferredDeepLink(deeplink: String?) {
        if (deeplink == null) return
        val activity = currentActivityProvider.currentActivity
        // This checks the provider's activity rather than a context, so a null current activity
        // still counts as off the drawer and the link is stored.
        if (activity !is NavigationDrawerActivity) {
            storeDeeplink(deeplink)
        }
    }

    override fun onConversionDataSuccess(context: Context, conversionData: Map<String, Any>) {
        // deep_link_value wins over af_dp; with both missing the fallback link is launched.
        val deepLink = conversionData["deep_link_value"] as String?
            ?: conversionData["af_dp"] as String?
            ?: "${appDeviceInfo.deviceName}://open"
        startDeeplinkActivity(context, Uri.parse(deepLink))
    }

    override fun onAppOpenAttribution(context: Context, conversionData: Map<String, String>) {
        // Only an is_first_launch value of exactly "true" passes; a missing key becomes "null" and
        // nothing is stored.
        val isNotUninstalled = conversionData["is_first_launch"].toString() == "true"
        val deepLink = conversionData["deep_link_value"] ?: conversionData["af_dp"]
        if (isNotUninstalled && deepLink != null && isNotOnDrawerScreen(context)) {
            storeDeeplink(deepLink)
        }
    }

    override fun onDirectDeepLink(context: Context, uriString: String) {
        var deeplinkUri = uriString ?: "${appDeviceInfo.deviceName}://open"

        // A query with {placeholders} is replaced by the stored one
        val query = deeplinkUri.substringAfter("?", String.empty())
        if (PLACEHOLDER_PATTERN.containsMatchIn(query)) {
            deeplinkUri = appendDeviceQuery(deeplinkUri.substringBefore("?"))
        }

        startDeeplinkActivity(context, Uri.parse(deeplinkUri))
    }

    override fun onAttributionFailure(context: Context) {
        startDeeplinkActivity(context, null)
    }

    private fun isNotOnDrawerScreen(context: Context): Boolean {
        return context is MainApplication && context.currentActivity !is NavigationDrawerActivity
    }

    private fun appendDeviceQuery(baseDeeplink: String): String {
        val target = deeplinkRepository.getDefaultTarget()
        return if (target.isNullOrEmpty()) baseDeeplink else "$baseDeeplink?$target"
    }

    private fun storeDeeplink(deeplink: String) {
        deeplinkRepository.storeDeeplink(deeplink)
    }

    private fun startDeeplinkActivity(context: Context, data: Uri?) {
        Intent(context, DeeplinkActivity::class.java).apply {
            this.data = data
            // NEW_TASK is required by Android when the context may be the application rather than
            // an activity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }.also(context::startActivity)
    }

    companion object {
        private val PLACEHOLDER_PATTERN = Regex("\\{(.*?)\\}")
    }
}
