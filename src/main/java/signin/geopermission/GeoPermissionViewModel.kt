/*
 * Logs analytics for the sign-in location permission screen: one view event when created, then an
 * enable or disable click event depending on whether permission was granted.
 */
package signin.geopermission

import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsManager
import com.obsazo.taxi.rides.core.common.mvvm.BaseViewModel2
import com.obsazo.taxi.rides.core.common.mvvm.ViewState
import java.util.HashMap

class GeoPermissionViewModel(private val analyticsManager: AnalyticsManager) : BaseViewModel2<ViewState>() {

    /**
     * Runs once per ViewModel instance, so a new instance logs the view again.
     */
    init {
        analyticsManager.logEvent(AnalyticsEvent.SIGNIN_GEO_PERMISSION_VIEW)
    }

    fun reportLocationMode(granted: Boolean) {
        val map = HashMap<String, String>()
        if (granted) {
            map["location_mode"] = "granted"
            analyticsManager.logEvent(AnalyticsEvent.SIGNIN_GEO_PERMISSION_ENABLE_CLICK)
        } else {
            map["location_mode"] = "denied"
            analyticsManager.logEvent(AnalyticsEvent.SIGNIN_GEO_PERMISSION_DISABLE_CLICK)
        }
    }

}
