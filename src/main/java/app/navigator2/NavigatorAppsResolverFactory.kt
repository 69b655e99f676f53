/*
 * Builds MapNavigationIntents from the context's package manager, delegating activity resolution
 * to DeviceInfo.resolveActivities.
 */
package app.navigator2

import android.content.Context
import app.geo.MapNavigationIntents
import app.util.DeviceInfo

class NavigatorAppsResolverFactory {

    fun createResolver(context: Context, appDeviceInfo: DeviceInfo) =
        MapNavigationIntents(
            packageManager = context.packageManager,
            getExternalAppIntentHandlingInfo = appDeviceInfo::resolveActivities
        )
}
