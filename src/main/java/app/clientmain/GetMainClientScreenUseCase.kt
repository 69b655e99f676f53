/*
 * Decides which screens to open for a requested client sector name. A background-location check
 * takes priority over everything else. Otherwise a sector known to AppStructureManager is mapped
 * to a native screen, a web view with a computed URL, settings or chat, and a pending soft update
 * adds an update screen after it. The city sector branches further on location permission, a
 * stored not-allow record and a pending registration. Unknown sectors and unmapped kinds yield an
 * empty list.
 */
package app.clientmain

import android.Manifest
import android.net.Uri
import android.os.Bundle
import app.deals.VersionChecker
import features.FeatureToggler
import app.geo.LocationController
import app.prefs.AppPreferences
import app.registration.ActivityMode
import app.registration.RegistrationMode
import app.sector.SectorKind as ClientSectorType
import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.core.common.view.NavigationType
import com.obsazo.taxi.rides.core.data.AppConfiguration
import com.obsazo.taxi.rides.core.data.AppStructureManager
import com.obsazo.taxi.rides.core.data.NotAllowStorage
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.data.data.appsectors.AppSectorData
import com.obsazo.taxi.rides.core.data.data.appsectors.WebViewSectorData
import com.obsazo.taxi.rides.core.data.data.appsectors.client.ClientAppCitySectorData
import com.obsazo.taxi.rides.managers.PermissionChecker
import com.obsazo.taxi.rides.webview.ToolbarType
import com.github.terrakok.cicerone.Screen
import screens.BackgroundLocationPermissionScreen
import screens.ChatScreen
import screens.ClientAppIntercityScreen
import screens.ClientHomeScreen
import screens.ClientRegistrationScreen
import screens.ClientSettingsScreen
import screens.CityPermissionScreen
import screens.MainWebViewUrlScreen
import screens.PassengerAppCityScreen
import update.UpdateScreenFactory

class GetMainClientScreenUseCase(
    private val appStructure: AppStructureManager,
    private val permissionDispatcher: PermissionChecker,
    private val appConfiguration: AppConfiguration,
    private val locationManager: LocationController,
    private val user: UserProfileStore,
    private val app: MainApplication,
    private val notAllowRepository: NotAllowStorage,
    private val softUpdateChecker: VersionChecker,
    private val featureToggler: FeatureToggler
) {
    fun getScreens(screenName: String, bundle: Bundle?): List<Screen> {
        return when {
            // The first matching branch wins. When the background-location toggle is on and the
            // grant is missing, the caller gets only the permission screen, whatever screenName
            // was passed.
            needsBackgroundLocation() -> {
                listOf(BackgroundLocationPermissionScreen("client", ClientSectorType.APP_CITY.value))
            }
            isKnownSector(screenName) -> {
                val targetScreen = createScreenForSector(screenName, bundle)
                if (targetScreen != null) {
                    // The update check runs only after a target screen exists, and the update
                    // screen is listed second, after the target.
                    val updateParams = softUpdateChecker.checkUpdate()
                    if (updateParams != null) {
                        listOf(targetScreen, UpdateScreenFactory.createScreen(updateParams))
                    } else {
                        listOf(targetScreen)
                    }
                } else {
                    emptyList()
                }
            }
            else -> {
                emptyList()
            }
        }
    }

    private fun needsBackgroundLocation(): Boolean {
        // Both the toggle and a missing ACCESS_BACKGROUND_LOCATION grant are needed. Because of
        // short-circuiting, the permission is not queried at all while the toggle is off.
        return featureToggler.isBackgroundLocationEnabled && !permissionDispatcher.hasAllPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
    }

    private fun isKnownSector(sectorName: String): Boolean {
        return getClientSector(sectorName) != null
    }

    private fun createScreenForSector(sectorName: String, args: Bundle?): Screen? {
        val appSector = getClientSector(sectorName)
        // Falls back to the requested name when the lookup returns null, though getScreens only
        // calls this for names that resolve.
        val clientAppSector = appSector?.name ?: sectorName
        val deeplink = args?.getParcelable<Uri>("ARG_DEEPLINK")

        return when {
            // Native sector kinds are tested before the web-view type, so a supported kind is
            // never opened as a web view.
            ClientSectorType.isSupported(clientAppSector) -> createScreen(clientAppSector, args)
            appSector is WebViewSectorData -> {
                val currentLocation = locationManager.getLastLocation()
                // The URL is built from the caller's arguments, the user profile and the last
                // known location, which may be null.
                val sectorUrl = appSector.formUrl(args, user, currentLocation)
                // A deeplink's redirect_url takes precedence over the sector's own URL when it points to the same site
                val redirectUrl = deeplink?.getQueryParameter("redirect_url")?.takeIf { isSameSite(it, sectorUrl) }
                MainWebViewUrlScreen(appSector.title, redirectUrl ?: sectorUrl, ToolbarType.MENU, appSector.isTrackEnabled, appSector.name)
            }
            clientAppSector == "appsettings" -> ClientSettingsScreen(NavigationType.MENU)
            clientAppSector == "support" -> ChatScreen()
            else -> null
        }
    }

    private fun createScreen(sectorName: String, args: Any?): Screen? {
        return when {
            // args is typed Any?, so any non-Bundle value reaches the city and intercity screens
            // as null.
            sectorName == ClientSectorType.APP_CITY.value -> createCityScreen(sectorName, if (args is Bundle) args else null)
            sectorName == ClientSectorType.APP_CITY_HISTORY.value -> ClientHomeScreen
            sectorName == ClientSectorType.APP_INTERCITY.value -> ClientAppIntercityScreen(if (args is Bundle) args else null)
            else -> null
        }
    }

    private fun createCityScreen(sectorName: String, params: Bundle?): Screen {
        // Relies on the city sector being configured as ClientAppCitySectorData. Any other type,
        // or no sector at all, makes the cast throw.
        val clientCitySector = getClientSector(sectorName) as ClientAppCitySectorData

        return when {
            // Permission comes first, so a user without location access sees the permission screen
            // even when a not-allow record or a pending registration also exists.
            needsLocationPermission() -> {
                CityPermissionScreen("client", clientCitySector.name, clientCitySector.title)
            }
            notAllowRepository.notAllowData != null -> {
                ClientRegistrationScreen(RegistrationMode.EXIST_USER, ActivityMode.CLIENT_CITY)
            }
            user.hasPendingRegistration() -> {
                ClientRegistrationScreen(RegistrationMode.CLIENT_VERIFY, ActivityMode.CLIENT_CITY)
            }
            else -> {
                PassengerAppCityScreen(params)
            }
        }
    }

    private fun needsLocationPermission(): Boolean {
        var isLocationPermissionNeeded = !permissionDispatcher.hasAllPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )

        val useSimplifiedEntrance = AppPreferences.getInstance(app).isSimplifiedEntranceWithoutGeo

        // The simplified entrance without geo waives the requirement only after the permission
        // screen has been shown once. With the setting on but the screen never shown, missing
        // permissions still return true.
        if (useSimplifiedEntrance && appConfiguration.isPermissionScreenShowed()) {
            isLocationPermissionNeeded = false
        }

        return isLocationPermissionNeeded
    }

    private fun getClientSector(sectorName: String): AppSectorData? {
        return appStructure.getSector("client", sectorName)
    }

    /**
     * Compares only scheme, host and port, with scheme and host case-insensitive, and ignores path
     * and query. A redirect lacking a scheme or host is rejected. A redirect with an implicit port
     * (getPort gives -1) does not match a base URL that states the default port explicitly.
     */
    private fun isSameSite(url: String, baseUrl: String?): Boolean {
        if (baseUrl == null) return false
        val target = Uri.parse(url)
        val base = Uri.parse(baseUrl)
        val scheme = target.scheme ?: return false
        val host = target.host ?: return false
        return scheme.equals(base.scheme, ignoreCase = true) &&
            host.equals(base.host, ignoreCase = true) &&
            target.port == base.port
    }
}
