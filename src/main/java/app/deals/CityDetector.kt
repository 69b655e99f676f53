/*
 * Checks whether the device's location points to a different city than the user's and, if so,
 * offers a city-change dialog on the activity. checkCity is the entry point: with location
 * permission it takes the current location, asks the nearby-cities API for up to three results and
 * compares the first with the user's city. Without permission, or when the lookup fails, the city
 * saved in the configuration is compared instead. Network calls run in a lazily created IO
 * coroutine scope, which cancelCity ends. handleIntent separately consumes notification and
 * web-view extras from an intent.
 */
package app.deals

import android.content.Intent
import android.location.Location
import androidx.fragment.app.DialogFragment
import app.analytics.mapper.CityMapper
import app.common.intOrZero
import app.common.showDialog
import app.coroutines.RequestExecutor
import app.coroutines.launchCatching
import app.geo.LocationController
import app.ride.ui.CityFragmentListener
import ui.dialog.SimpleListDialogParams
import api.NearCitiesApi
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.data.AppConfiguration
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.data.data.city.CityData
import com.obsazo.taxi.rides.core.data.data.city.CountryRegion
import com.obsazo.taxi.rides.customViews.dialogs.SimpleListDialog
import com.obsazo.taxi.rides.ui.common.NavigationDrawerActivity
import com.obsazo.taxi.rides.ui.driver.main.DriverActivity
import com.obsazo.taxi.rides.webview.ToolbarType
import com.github.terrakok.cicerone.Router
import logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import scopes.createIoDispatcher
import screens.MainWebViewUrlScreen
import java.util.Locale

class CityDetector(
    private val user: UserProfileStore,
    private val appConfiguration: AppConfiguration,
    private val locManager: LocationController,
    private val router: Router,
    private val cityApi: NearCitiesApi,
    private val networkCallExecutor: RequestExecutor
) {

    /**
     * Created on first use; once cancelCity has cancelled it, later detectCity calls launch into a
     * cancelled scope.
     */
    private val coroutineScope: CoroutineScope by lazy { createDispatcher() }

    private fun isCityChanged(): Boolean {
        // True only when both cities exist and their ids differ; a missing city on either side
        // counts as unchanged.
        return user.getCity() != null && appConfiguration.savedCity != null && appConfiguration.savedCity!!.id != user.getCity()!!.id
    }

    private fun detectCity(activity: NavigationDrawerActivity, location: Location) {
        // Without a user city there is nothing to compare, so no request is made.
        val city = user.getCity() ?: return
        val params = mapOf("latitude" to location.latitude.toString(), "longitude" to location.longitude.toString(), "limit" to "3")
        // The returned region is handed to onRegionDetected; a thrown error goes to onDetectFailed
        // and its saved-city fallback.
        coroutineScope.launchCatching(onSuccess = { onRegionDetected(city, activity, it) }, onError = { onDetectFailed(city, activity, it) }) {
            val response = networkCallExecutor.execute {
                cityApi.fetchNearCities(params)
            }
            // Only the first nearby city is used; a null or empty list yields null, which shows no
            // dialog.
            return@launchCatching response.items?.firstOrNull()?.let { with(CityMapper) { it.toCountryRegion() } }
        }
    }

    private fun onRegionDetected(city: CityData, activity: NavigationDrawerActivity, region: CountryRegion?) {
        // The dialog appears only for a different city and while the activity is not paused.
        if (region != null && region.id != city.id && !activity.isPaused) {
            showCityDialog(activity, region)
        }
    }

    // Falls back to the city stored in the configuration when the nearby lookup fails
    private fun onDetectFailed(city: CityData, activity: NavigationDrawerActivity, it: Throwable) {
        val region = appConfiguration.savedCity?.let { CountryRegion(it.id.intOrZero(), it.name.orEmpty()) }
        if (region != null && region.id != city.id && !activity.isPaused) {
            showCityDialog(activity, region)
        }
    }

    private fun showCityDialog(activity: NavigationDrawerActivity, it: CountryRegion) {
        // A dialog is offered only when the current fragment implements CityFragmentListener.
        val showCityDialog = activity.currentFragment is CityFragmentListener
        // For a driver in DriverActivity, any dialog fragment already open suppresses this one, so
        // dialogs are not stacked.
        var showCityDetermineDialog = user.isDriver() && activity is DriverActivity && activity.supportFragmentManager.fragments.any { it is DialogFragment }
        if (showCityDialog && !showCityDetermineDialog) {
            try {
                // Looking up the tag first keeps a second city dialog from opening while one is
                // already shown.
                val dialog = activity.supportFragmentManager.findFragmentByTag("cityDetermineDialog")
                if (dialog !is DialogFragment) {
                    // The "{city}" placeholder in the text is replaced with the detected region's
                    // name.
                    val faxText = activity.getString(R.string.fax_text).replace("{city}", it.name)
                    // Button order is continue, change and cancel, upper-cased in the device's
                    // default locale.
                    val buttons = arrayOf(
                        activity.getString(R.string.bts_continue).uppercase(Locale.getDefault()),
                        activity.getString(R.string.bts_change_fax).uppercase(Locale.getDefault()),
                        activity.getString(R.string.bts_cancel).uppercase(Locale.getDefault())
                    )
                    val dialogParams = SimpleListDialogParams(null, faxText, "cityDetermineDialog", null, buttons, it, null)
                    activity.supportFragmentManager.showDialog("cityDetermineDialog") {
                        createCityDialog(dialogParams)
                    }
                }
            } catch (e: Exception) {
                // Any failure while building or showing the dialog is only logged.
                Logger.e(e)
            }
        }
    }

    private fun createCityDialog(dialogParams: SimpleListDialogParams): DialogFragment {
        return SimpleListDialog.create(dialogParams)
    }

    fun checkCity(activity: NavigationDrawerActivity) {
        // With permission the network path runs; otherwise the saved city is shown only when it
        // differs from the user's.
        if (locManager.hasPermissions()) {
            subscribeLocation(activity)
        } else if (isCityChanged() && appConfiguration.savedCity != null) {
            showCityDialog(activity, CountryRegion(appConfiguration.savedCity!!.id.intOrZero(), appConfiguration.savedCity!!.name.orEmpty()))
        }
    }

    fun handleIntent(activity: NavigationDrawerActivity, intent: Intent) {
        // Each handled extra is removed from the intent, so handling the same intent again does
        // not repeat the action.
        if (intent.hasExtra("fulltext")) {
            activity.showNotificationDialog(intent.getStringExtra("title"), intent.getStringExtra("fulltext"))
            intent.removeExtra("fulltext")
        }
        if (intent.hasExtra("tab")) {
            // The tab extra is discarded without further use.
            intent.removeExtra("tab")
        }
        if (intent.hasExtra("showWebViewFragment")) {
            val url = intent.getStringExtra("showWebViewFragment")
            intent.removeExtra("showWebViewFragment")
            // Opens the URL from the extra in the main web view with the assistant menu title.
            router.navigateTo(MainWebViewUrlScreen(url, activity.getString(R.string.menu_assistant), ToolbarType.MENU, null, null))
        }
    }

    private fun subscribeLocation(activity: NavigationDrawerActivity) {
        // Location errors are only logged; no fallback dialog is shown on this path.
        locManager.getCurrentLocation().subscribe({
            onLocation(activity, it)
        }) {
            Logger.e(it)
        }
    }

    private fun onLocation(activity: NavigationDrawerActivity, loc: Location) {
        detectCity(activity, loc)
    }

    private fun createDispatcher() = createIoDispatcher()

    fun cancelCity() {
        coroutineScope.cancel()
    }

    companion object
}
