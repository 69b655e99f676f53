/*
 * Drives the sign-in city step. On first attach it asks the registration flow for nearby cities,
 * then either forwards a recommended city straight to the flow or shows a fallback city or a
 * picker prompt. Continue sends the chosen city, the last location and the geo-permission prompt
 * count as a profile update, and then adds the city to the flow. Coroutines run in a MainScope
 * that exists only between startSession and stopSession, so requests launched outside that window
 * are skipped.
 */
package signin.city

import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsManager
import app.coroutines.launchCatching
import app.coroutines.launchCatching as launchRequest
import app.geo.LocationController
import app.navdrawer.DrawerPresenter
import app.registration2.CityScreen
import app.registration2.RegistrationFlow2
import app.ride.api.ResourceProvider
import app.result.StringRes
import com.obsazo.taxi.rides.core.common.base.DrawerController
import com.obsazo.taxi.rides.core.data.AppConfiguration
import com.obsazo.taxi.rides.core.data.data.city.CityData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope; import kotlinx.coroutines.cancel
import profile.ProfileRepository

class SignInCityPresenter(
    interactor: RegistrationFlow2,
    navDrawerController: DrawerController,
    private val appConfiguration: AppConfiguration,
    private val resourceManager: ResourceProvider,
    private val locationManager: LocationController,
    private val profileInteractor: ProfileRepository,
    private val analyticsManager: AnalyticsManager
) : DrawerPresenter<SignInCityView>(interactor, navDrawerController) {
    /**
     * Null outside the startSession/stopSession window, and every launch goes through it.
     */
    private var scope: CoroutineScope? = null
    /**
     * Assigned only in showCityName, which is always passed a non-null city, so once set it stays
     * non-null.
     */
    private var selectedCity: CityData? = null
    override val screenKey: String = CityScreen.screenKey

    /**
     * Picking a city by hand replaces the prompt: the picker is hidden and Cancel is shown.
     */
    fun selectCity(city: CityData) {
        showCityName(city)

        view?.setCityPickerVisible(false)
        view?.setCancelVisible(true)
    }

    /**
     * JvmName avoids a JVM signature clash with the getter generated for the screenKey property.
     */
    @JvmName("screenKeyValue") fun getScreenKey(): String {
        return screenKey
    }

    override fun onFirstAttach() {
        super.onFirstAttach()

        // If startSession has not run yet, scope is null and no cities are loaded.
        loadNearCities()

        analyticsManager.trackEvent(AnalyticsEvent.SIGN_IN_CITY_SELECTION)
    }

    fun startSession() {
        scope = MainScope()

        interactor.startJob()
    }

    fun stopSession() {
        interactor.cancelJob()

        scope?.let { it.cancel() }
        scope = null
    }

    fun onCancelClick() {
        analyticsManager.trackEvent(AnalyticsEvent.SIGN_IN_CITY_SELECTION_CANCEL_CLICK)
    }

    fun onContinueClick() {
        // The elvis branch runs only when selectedCity is null. The let block otherwise yields
        // Unit from sendCityRegistration, so no message is shown after a send.
        selectedCity?.let { city ->
            val params = hashMapOf("city_id" to city.id.toString())

            // Coordinates are added only when a last location exists. The params are then city_id,
            // latitude, longitude and show_geo_permission_count, or just city_id and the count.
            locationManager.getLastLocation()?.let { location ->
                params["latitude"] = location.latitude.toString()
                params["longitude"] = location.longitude.toString()
            }

            params["show_geo_permission_count"] = appConfiguration.getGeoPermShowedTimes().toString()

            sendCityRegistration(params)
        } ?: view?.showMessage(resourceManager.getString(StringRes.cityNotSelected))
    }

    private fun sendCityRegistration(params: HashMap<String, String>) {
        scope?.let {
            // The first lambda shows loading, the success callback confirms the city, and
            // onFinally clears the loading state.
            it.launchRequest({ view?.setLoading(true) }, {
                confirmSelectedCity()
            }, onFinally = {
                view?.setLoading(false)
            }) {
                profileInteractor.updateProfile(params, null)
            }
        }
    }

    private fun confirmSelectedCity() {
        analyticsManager.trackEvent(AnalyticsEvent.REGISTRATION_CITY)

        // The !! holds because this follows onContinueClick's null check and selectedCity is never
        // reset to null.
        interactor.sendAction(RegistrationFlow2.RegistrationAction.AddCity(selectedCity!!))
    }

    private fun showCityName(city: CityData?) {
        selectedCity = city
        // A city without a name is still stored as selected, but the text and the Continue button
        // are left unchanged.
        city?.name?.let {
            val cityNamePattern = resourceManager.getString(StringRes.cityNameTemplate)
            // Every placeholder occurrence is replaced. For example, 'City: {cityname}?' with the
            // name 'Riga' gives 'City: Riga?'.
            val cityNameText = cityNamePattern.replace("{cityname}", it)

            view?.setCityText(cityNameText)
            view?.setContinueVisible(true)
        }
    }

    private fun loadNearCities() {
        scope?.let {
            it.launchCatching({ view?.setLoading(true) }, { nearCitiesWithRecommendedCity ->
                if (nearCitiesWithRecommendedCity.recommendedCity?.id != null) {
                    interactor.sendAction(RegistrationFlow2.RegistrationAction.AddCity(nearCitiesWithRecommendedCity.recommendedCity))
                } else {
                    val city = interactor.copyRegistrationData().city ?: appConfiguration.getFirstNearCity()

                    if (city != null) {
                        showCityName(city)
                    } else {
                        showDefaultCityPrompt()
                    }
                }
            }, {
                // A failed load also falls back to the picker prompt.
                showDefaultCityPrompt()
            }, onFinally = {
                view?.setLoading(false)
            }) {
                // Evaluated inside the request block, so a detached view counts as city selection
                // disabled.
                val isCitySelectionEnabled = view?.isCitySelectionEnabled() ?: false

                interactor.prepareNearCities(isCitySelectionEnabled)
            }
        }
    }

    private fun showDefaultCityPrompt() {
        view?.setCityText(resourceManager.getString(StringRes.cityNotDetermined))
        // Hiding Continue and Cancel leaves the picker as the only way forward.
        view?.setContinueVisible(false)
        view?.setCancelVisible(false)
        view?.setCityPickerVisible(true)
    }

    companion object
}
