/*
 * Sends menu analytics events through AnalyticsManager: a profile tap with no parameters, a share
 * tap, and a module selection keyed by sector name.
 */
package app.di.factory

import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsManager
import com.obsazo.taxi.rides.core.data.data.SocialNetwork

class SectorAnalytics(private val analytics: AnalyticsManager) {

    fun trackProfileClick() {
        analytics.track(AnalyticsEvent.MENU_CLIENT_USER_PROFILE_CLICK)
    }

    fun trackShare(socialNetwork: SocialNetwork) {
        analytics.track(
            AnalyticsEvent.MENU_CLIENT_BUTTON_SHARE_CLICK, mapOf(
                "banner_id" to (socialNetwork.deeplink ?: socialNetwork.url).orEmpty()
            )
        )
    }

    fun trackModuleSelect(sectorName: String) {
        analytics.track(
            AnalyticsEvent.MENU_CLIENT_SELECT_MODULE_CLICK, mapOf(
                "module_name" to sectorName
            )
        )
    }
}
