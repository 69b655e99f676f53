/*
 * Builds the list of navigation apps a driver can choose from and marks the remembered one.
 * getChooserItems reads the available navigation intents and the remembered package, and clears
 * the stored value when no intent matches it. It then turns each intent into a
 * NavigatorChooserItem with an optional hint and the app's ApplicationInfo.
 */
package app.navigator3

import app.di.provider.DriverNavigatorTransitions
import app.geo.MapNavigationIntents
import app.result.StringRes
import app.ride.api.ResourceProvider
import app.util.DeviceInfo
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take

class NavigatorChooser(
    private val repository: DriverNavigatorTransitions,
    private val intentManager: MapNavigationIntents,
    private val resourceManager: ResourceProvider,
    private val appDeviceInfo: DeviceInfo,
) {



    suspend fun getChooserItems(
        isDGISEnabled: Boolean
    ) : List<NavigatorChooserItem> {

        val navigatorsList = intentManager.getAvailableIntentList()
        // take(1).first() suspends until the flow emits once and uses only that first value.
        val remembered = repository.observeRememberedNavigator().take(1).first()
        val currentNavigator = navigatorsList.firstOrNull { intent ->
            intent.`package` == remembered
        }
        // The remembered navigator is no longer installed
        if (currentNavigator == null) {
            repository.clearRememberedNavigator()
        }





        return navigatorsList.mapNotNull { intent ->
            val hint =  if (repository.isYandexPackage(intent.`package`)) {
                resourceManager.getString(StringRes.navigator_hint_yandex)
            } else if (isDGISEnabled && repository.isDgisPackage(intent.`package`)){
                resourceManager.getString(StringRes.navigator_hint_dgis)
            } else {
                null
            }
            // Intents whose package yields no application info are dropped by mapNotNull, so the
            // result can be shorter than navigatorsList.
            appDeviceInfo.getApplicationInfo(
                packageName = intent.`package`.orEmpty(),
                flags = 0
            )?.let { appInfo ->
                NavigatorChooserItem(
                    navigatorIntent = intent,
                    appInfo = appInfo,
                    navigatorHint = hint,
                    isSaved = currentNavigator != null && remembered == intent.`package`
                )
            }
        }
    }
}
