/*
 * Gathers the entry points for external map navigation. It builds the launch-navigator dialog and
 * the navigator options screen, and it reports whether any navigator app is installed and which
 * one the driver remembered. The two PackageManager-based methods share one cached
 * MapNavigationIntents, so whichever of them runs first fixes the package manager and resolve
 * function that later calls reuse.
 */
package app.navigator

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import androidx.fragment.app.DialogFragment
import app.common.empty
import app.geo.MapNavigationIntents
import app.navigator3.WaypointItem as NavigationPoint
import app.navigator4.NavigatorOptionsScreen
import app.prefs.PreferenceCleaner
import app.prefs.preferenceKey
import app.util.DeviceInfo
import com.obsazo.taxi.rides.feature.navigator_chooser.ui.LaunchNavigatorDialogFlowFragment
import com.github.terrakok.cicerone.Screen

object ExternalNavigatorHelper {

    // Created on first use and shared by all callers.
    private var handler: MapNavigationIntents? = null

    @JvmStatic
    fun newNavigatorDialog(
        orderId: Long,
        route: List<NavigationPoint>,
    ): DialogFragment {
        return LaunchNavigatorDialogFlowFragment.newInstance(orderId, route)
    }

    suspend fun resolveDefaultNavigatorLabel(
        packageManager: PackageManager,
        appInfoFun: DeviceInfo,
        preferenceCleaner: PreferenceCleaner,
    ): String {
        val handler = handler ?: MapNavigationIntents(packageManager, appInfoFun::resolveActivities)
            .also { this.handler = it }
        // Picks the first available navigator intent whose package equals the package name stored
        // under REMEMBERED_DRIVER_NAVIGATOR.
        val defaultNavigatorIntent = handler.getAvailableIntentList().firstOrNull { intent ->
            preferenceCleaner.getOrDefault(preferenceKey("REMEMBERED_DRIVER_NAVIGATOR"), String.empty()) == intent.getPackage()
        }
        // Returns an empty label when no intent matches or when the application info lookup yields
        // null.
        val defaultNavigatorPackage = defaultNavigatorIntent?.getPackage() ?: return ""
        return appInfoFun
            .getApplicationInfo(defaultNavigatorPackage, 0)
            ?.loadLabel(packageManager)
            ?.toString() ?: ""
    }

    fun createNavigatorScreen(
        orderStringTitle: Int,
        integrated: Boolean,
        isCitySectorNotSelected: Boolean = false,
    ): Screen {
        return NavigatorOptionsScreen(orderStringTitle, integrated, isCitySectorNotSelected)
    }

    fun hasNavigatorApp(
        packageManager: PackageManager,
        getExternalAppIntentHandlingInfoFun: (Intent, Int) -> List<ResolveInfo>,
    ): Boolean {
        // Once a handler is cached, the resolver passed here is ignored and the cached one answers
        // instead.
        val handler = handler ?: MapNavigationIntents(packageManager, getExternalAppIntentHandlingInfoFun)
            .also { this.handler = it }
        return handler.hasAnyHandler()
    }
}
