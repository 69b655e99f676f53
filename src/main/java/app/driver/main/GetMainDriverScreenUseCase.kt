/*
 * Turns a driver sector name and optional arguments into the list of navigation screens to show.
 * getScreens checks first whether the background-location permission screen must come before
 * anything else. Next it checks that the name is known, builds a single screen, and adds an update
 * screen when the version checker returns one. buildScreen looks up the sector in the app
 * structure and picks a screen by sector name or type. The city sector adds its own permission
 * gates before its screen.
 */
package app.driver.main

import android.Manifest
import android.net.Uri
import android.os.Build
import android.os.Bundle
import app.deals.VersionChecker
import app.sector.SectorKind as AppSectorType
import app.sector.SectorKind
import features.FeatureToggler
import app.geo.LocationController
import com.obsazo.taxi.rides.core.data.AppStructureManager
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.data.data.appsectors.AppSectorData
import com.obsazo.taxi.rides.core.data.data.appsectors.WebViewSectorData
import com.obsazo.taxi.rides.core.data.data.appsectors.driver.DriverAppCitySectorData
import com.obsazo.taxi.rides.core.data.data.appsectors.driver.DriverAppRatingSectorData
import com.obsazo.taxi.rides.managers.PermissionChecker
import com.github.terrakok.cicerone.Screen
import screens.BackgroundLocationPermissionScreen
import screens.CityPermissionScreen
import screens.ChatScreen
import screens.DriverAppCityScreen
import screens.DriverAppIntercityScreen
import screens.DriverCommonSettingsScreen
import screens.DriverRatingScreen
import screens.MainWebViewUrlScreen
import update.UpdateScreenFactory

class GetMainDriverScreenUseCase(
    private val permissionDispatcher: PermissionChecker,
    private val appStructure: AppStructureManager,
    private val user: UserProfileStore,
    private val locationManager: LocationController,
    private val softUpdateChecker: VersionChecker,
    private val featureToggler: FeatureToggler,
) {

    /**
     * The order is significant: when the toggle is on and background location is missing, only the
     * permission screen comes back, even for an unknown name. An unknown name, or a known one that
     * builds no screen, gives an empty list. A web sector with a pending update gives [web screen,
     * update screen].
     */
    fun getScreens(screenName: String, args: Bundle?): List<Screen> {
        return when {
            isBackgroundLocationNeeded() -> {
                listOf(BackgroundLocationPermissionScreen("driver", AppSectorType.APP_CITY.value))
            }
            isKnownScreen(screenName) -> {
                val screen = buildScreen(screenName, args) ?: return emptyList()
                val update = softUpdateChecker.checkUpdate()
                update?.let { listOf(screen, UpdateScreenFactory.createScreen(it)) } ?: listOf(screen)
            }
            else -> emptyList()
        }
    }

    /**
     * True only when the feature toggle is on and the background location permission is not
     * granted.
     */
    private fun isBackgroundLocationNeeded(): Boolean =
        featureToggler.isBackgroundLocationEnabled() &&
                !permissionDispatcher.hasAllPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION)

    /**
     * A name counts as known if the app structure has a driver sector of that name or SectorKind
     * knows it.
     */
    private fun isKnownScreen(screenName: String): Boolean =
        getDriverSector(screenName) != null || SectorKind.isKnown(screenName)

    private fun getDriverSector(screenName: String): AppSectorData? =
        appStructure.getSector("driver", screenName)

    /**
     * The sector's own name is used when the sector exists, otherwise the raw screen name. The
     * branches are checked in order, so a name that AppSectorType knows wins over any sector-type
     * branch below.
     */
    private fun buildScreen(screenName: String, args: Bundle?): Screen? {
        val sector = getDriverSector(screenName)
        val name = sector?.name ?: screenName
        // The deeplink Uri comes from the "ARG_DEEPLINK" argument and is null when there are no
        // args or no such entry.
        val uri = args?.getParcelable<Uri>("ARG_DEEPLINK")

        return when {
            AppSectorType.isKnown(name) -> buildScreenForType(name, args)
            sector is WebViewSectorData -> {
                val location = locationManager.getLastLocation()
                val sectorUrl = sector.formUrl(args, user, location)
                // A redirect_url is taken only when its scheme and host match the sector URL. A
                // different host, a different scheme or no query parameter falls back to the
                // sector URL.
                val redirectUrl = uri?.getQueryParameter("redirect_url")
                    ?.takeIf { isSameOrigin(it, sectorUrl) }
                    ?: sectorUrl
                MainWebViewUrlScreen(
                    sector.title,
                    redirectUrl,
                    trackEnabled = sector.isTrackEnabled,
                    sectorName = sector.name,
                )
            }
            sector is DriverAppRatingSectorData -> DriverRatingScreen
            name == "appsettings" -> DriverCommonSettingsScreen
            name == "support" -> ChatScreen()
            else -> null
        }
    }

    /**
     * False when there is no base URL or the target has no host. Scheme and host are compared
     * without regard to case, and port and path are not compared.
     */
    private fun isSameOrigin(url: String, baseUrl: String?): Boolean {
        if (baseUrl == null) return false
        val target = Uri.parse(url)
        val base = Uri.parse(baseUrl)
        return target.host != null &&
                target.scheme.equals(base.scheme, ignoreCase = true) &&
                target.host.equals(base.host, ignoreCase = true)
    }

    /**
     * Only the city and intercity kinds give a screen. Any other known kind gives null, so
     * getScreens returns an empty list.
     */
    private fun buildScreenForType(name: String, args: Bundle?): Screen? = when (name) {
        AppSectorType.APP_CITY.value -> buildLorvoVioScreen(name, args)
        AppSectorType.APP_INTERCITY.value -> DriverAppIntercityScreen(args)
        else -> null
    }

    /**
     * The background-location gate tied to UPSIDE_DOWN_CAKE comes first, then fine and coarse
     * location. Only when both pass does the city screen itself open.
     */
    private fun buildLorvoVioScreen(name: String, args: Bundle?): Screen? {
        // No screen if the sector is missing or is not a DriverAppCitySectorData.
        val sector = getDriverSector(name) as? DriverAppCitySectorData ?: return null

        return when {
            !permissionDispatcher.hasAllPermissionsSince(
                Build.VERSION_CODES.UPSIDE_DOWN_CAKE,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION,
            ) -> BackgroundLocationPermissionScreen("driver", sector.name)
            !permissionDispatcher.hasAllPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
            ) -> CityPermissionScreen("driver", sector.name, sector.title)
            else -> DriverAppCityScreen(args)
        }
    }
}
