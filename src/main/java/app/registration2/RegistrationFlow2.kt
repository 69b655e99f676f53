/*
 * Runs a multi-step registration wizard over the step list the repository returns for the
 * registration mode. It keeps the current step index and stores it through the repository with
 * saveMode. The UI sends actions into a relay with sendAction. The stream from createActionStream
 * applies each action to an immutable copy of the registration data and saves it. It then moves
 * the index forward or back over steps whose isRequired is true and saves the new index.
 * ForwardScreen and BackScreen signal leaving the flow past either end. Separate suspend helpers
 * locate the user, fetch nearby cities, confirm a recommended city through a profile update, and
 * check or submit the email through the request executor.
 */
package app.registration2

import android.graphics.Bitmap
import android.location.Location
import android.net.Uri
import app.coroutines.RequestExecutor
import app.driverorder.convert.RidesRepository
import app.geo.LocRequest
import app.geo.LocationController
import app.verify.VerificationState
import com.obsazo.taxi.rides.core.data.data.city.CityData
import com.obsazo.taxi.rides.core.data.data.email.EmailStatusData
import com.obsazo.taxi.rides.legacy.feature.registration.data.model.RegistrationData
import com.obsazo.taxi.rides.legacy.feature.registration.near_cities.NearCitiesWithRecommendedCity
import com.obsazo.taxi.rides.legacy.feature.registration.near_cities.NearCitiesWithRecommendedCityMapper
import com.github.terrakok.cicerone.Screen
import com.google.gson.Gson
import com.jakewharton.rxrelay3.PublishRelay
import app.common.EMPTY
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.rx3.asFlow
import app.registration.ActivityMode
import app.registration.RegistrationMode
import profile.ProfileRepository
import features.FeatureToggler
import java.util.concurrent.TimeUnit

class RegistrationFlow2(
    private val repository: RegistrationFlow,
    private val regMode: RegistrationMode,
    activityMode: ActivityMode,
    val additionalParams: HashMap<String, String>,
    private val locationManager: LocationController,
    private val profileInteractor: ProfileRepository,
    private val networkCallExecutor: RequestExecutor,
    private val commonRepository: RidesRepository,
    private val gson: Gson,
    private val featureToggler: FeatureToggler,
) {

    private val isRegistrationMode = activityMode == ActivityMode.REGISTRATION

    private val isEmailVerificationMode = activityMode == ActivityMode.CLIENT_CITY_EMAIL_VERIFICATION

    /**
     * Falls back to "registration" when the caller passes no source_screen parameter.
     */
    private val sourceScreen = additionalParams["source_screen"] ?: "registration"
    /**
     * Created by startJob, then cancelled and set to null by cancelJob.
     */
    private var job: CoroutineScope? = null

    /**
     * A PublishRelay keeps no history, so actions sent before createActionStream is subscribed are
     * dropped.
     */
    private val actionRelay = PublishRelay.create<RegistrationAction>()

    /**
     * Fixed at construction; currentScreenIndex and every saved mode value are positions in this
     * list.
     */
    private val screens = repository.getStepsForRegMode(regMode)

    private val isNewUser = regMode == RegistrationMode.NEW_USER || regMode == RegistrationMode.NEW_CLIENT

    /**
     * Only ever replaced with a new copy by applyAction, never changed in place;
     * saveRegistrationData stores the latest value after each action.
     */
    private var registrationData = repository.prefillRegistrationData(isNewUser)

    /**
     * Set by markResendSent so that shouldResendEmail turns false after one resend.
     */
    private var resendSent = false

    /**
     * Can point at a step that is not required, or outside the list; getCurrentScreen and the
     * navigation helpers handle both cases.
     */
    private var currentScreenIndex: Int

    /**
     * The properties shouldResendEmail reads (additionalParams, registrationData, resendSent) are
     * declared above, so they are already set when this block runs. Other modes keep the index
     * saved by an earlier session.
     */
    init {
        if (regMode == RegistrationMode.EMAIL_VERIFY && shouldResendEmail()) {
            // При начальном заходе сразу показываем стейт для повторной отправки письма
            val index =
                screens.indexOfFirst { it is RegistrationFlow.EmailVerificationResendStep }
            // indexOfFirst gives -1 when no resend step exists. That index is saved and later
            // treated as out of range by getCurrentScreen.
            repository.saveMode(index)
        } else if (regMode == RegistrationMode.EXIST_USER || regMode == RegistrationMode.EMAIL_VERIFY) {
            repository.saveMode(0)
        }
        currentScreenIndex = repository.getMode()
    }

    /**
     * Needs a non-empty step list, because screens[0] is read. The index it settles on is not
     * passed to saveMode here.
     */
    fun getCurrentScreen(): Screen {
        val currentScreen = screens.getOrNull(currentScreenIndex)
        // Example: the index is 2 and step 2 is not required, but step 4 is. nextScreenOrNull then
        // moves the index to 4 and returns that step. In email verification mode, nextScreenOrNull
        // returns BackScreen instead of null, so this can return BackScreen.
        if (currentScreen == null || !currentScreen.isRequired()) {
            nextScreenOrNull()?.let { return it }
            previousScreen()?.also { return it }
            currentScreenIndex = 0
            return screens[0].screen // default screen to avoid fail on edge cases
        }
        return currentScreen.screen
    }

    /**
     * Events the UI sends through sendAction. Only BackAction moves backwards; every other action,
     * data actions included, advances to the next required step.
     */
    sealed class RegistrationAction {
        object ClearAction : RegistrationAction()
        object NextAction : RegistrationAction()
        object BackAction : RegistrationAction()
        object CompleteAction : RegistrationAction()
        data class AddCity(val city: CityData, val isAutoComplete: Boolean = false) : RegistrationAction()
        data class AddName(val firstName: String, val lastName: String) : RegistrationAction()
        data class AddMode(val mode: Int) : RegistrationAction()
        data class AddEmail(val email: String) : RegistrationAction()
        data class AddAvatar(val avatarUrl: String) : RegistrationAction()
        data class AddTermsOfUse(val isOfferPolicyAccepted: Boolean) : RegistrationAction()
        data class AddIdPassportAndPhoto(val idPassport: String, val photoUrl: String?) : RegistrationAction()
    }

    /**
     * With showSelection false, the profile city's coordinates are used; with true, the device
     * location is used. The recommended city is returned only after the profile update in
     * checkNearCity succeeds.
     */
    internal suspend fun prepareNearCities(showSelection: Boolean): NearCitiesWithRecommendedCity {
        val city = repository.getCity()
        val cityAutoCompleted = repository.isCityAutoCompleted2()
        val cityAutoCompletedAndShowSelection = cityAutoCompleted && !showSelection

        val location = locateUser(showSelection)
        // locateUser returns this provider name as a marker when it has no coordinates or no
        // location arrives.
        if (location.provider == "EMPTY_LOCATION") {
            // don't waste network data in this case
            return NearCitiesWithRecommendedCity()
        }

        val nearCitiesWithRecommendedCity = findNearCities(location)
        val nearCities = nearCitiesWithRecommendedCity.nearCities
        if (!nearCities.isNullOrEmpty()) {
            repository.saveNearCities(nearCities)
        }

        // The name is used as it stands: it is true when the city was auto-completed and
        // showSelection is false.
        val needToAddCurrentCityToTheList = cityAutoCompletedAndShowSelection && city != null
        if (needToAddCurrentCityToTheList) {
            repository.addNearCity(city)
        }

        // A recommendation also requires a loaded profile. When the current city was
        // auto-completed and no selection is shown, no recommendation is given.
        return if (
            nearCitiesWithRecommendedCity.recommendedCity != null &&
            profileInteractor.isProfileLoaded &&
            !cityAutoCompletedAndShowSelection
        ) {
            checkNearCity(city = nearCitiesWithRecommendedCity.recommendedCity)
        } else
            NearCitiesWithRecommendedCity()

    }


    private suspend fun locateUser(showSelection: Boolean): Location {
        return if (!showSelection) {
            val city = profileInteractor.city
            // The profile city must have both coordinates; otherwise the marker location is
            // returned.
            if (city?.longitude == null || city.latitude == null)
                return Location("EMPTY_LOCATION")

            Location(String.EMPTY).apply {
                // The null checks above have already returned, so these fallbacks are not reached.
                longitude = city.longitude ?: 0.0
                latitude = city.latitude ?: 0.0
            }
        } else {
            // Uses the last known location if there is one. Otherwise it waits at most 5 seconds
            // for the first update; a timeout or any stream error yields the marker location.
            locationManager.getLastLocation()
                ?: locationManager
                    .getLocationUpdates(LocRequest(interval = 1, 0f))
                    .timeout(5, TimeUnit.SECONDS)
                    .asFlow()
                    .catch { emitAll(flowOf(Location("EMPTY_LOCATION"))) }
                    .first()
        }
    }

    private suspend fun findNearCities(location: Location): NearCitiesWithRecommendedCity {
        // Asks for at most 10 cities around the point and maps the response together with its
        // recommended city using gson.
        return networkCallExecutor.execute {
            val locationList = commonRepository
                .fetchNearCities(
                    longitude = location.longitude,
                    latitude = location.latitude,
                    limit = 10
                )
            NearCitiesWithRecommendedCityMapper.mapDataToEntity(locationList, gson)
        }
    }


    /**
     * Sends city_id, plus latitude and longitude when a last known location exists. Any exception
     * from updateProfile gives an empty result instead of the city.
     */
    private suspend fun checkNearCity(city: CityData): NearCitiesWithRecommendedCity {
        // make request to backend about new city of the driver
        val params = HashMap<String, String>()
        params["city_id"] = city.id.toString()
        val location = locationManager.getLastLocation()
        if (location != null) {
            params["latitude"] = location.latitude.toString()
            params["longitude"] = location.longitude.toString()
        }
        val result = runCatching { profileInteractor.updateProfile(params, null) }.isSuccess

        return if (result) {
            NearCitiesWithRecommendedCity(recommendedCity = city)
        } else
            NearCitiesWithRecommendedCity()
    }


    /**
     * Submits the stored email, not a passed-in value, and maps the returned status.
     */
    suspend fun verifyEmail() = networkCallExecutor.execute {
        repository.submitEmail(registrationData.email)
    }.let(::mapEmailStatus)

    suspend fun fetchEmailStatus(email: String? = null): VerificationState =
        networkCallExecutor.execute {
            // A null argument falls back to the email held in registrationData.
            repository.fetchEmailStatus(email ?: registrationData.email)
        }.let(::mapEmailStatus)

    /**
     * The status name is compared in lowercase. For example, SUCCESS maps to NOT_VERIFIED, and a
     * null response or status maps to ERROR.
     */
    private fun mapEmailStatus(emailStatusData: EmailStatusData?): VerificationState = when (emailStatusData?.status?.name?.lowercase()) {
        "verified" -> VerificationState.VERIFIED
        "not_verified",
        "success" -> VerificationState.NOT_VERIFIED
        else -> VerificationState.ERROR
    }


    suspend fun changeEmail(email: String?) = networkCallExecutor.execute {
        repository.changeEmail(email)
    }

    /**
     * A data class copy is shallow, so later actions replace the held value without affecting
     * copies already given out.
     */
    fun copyRegistrationData() = registrationData.copy()

    fun markResendSent() {
        resendSent = true
    }

    /**
     * Returns the first step whose screenKey matches, or null if none does.
     */
    fun findScreen(screenKey: String) = screens.find { it.screen.screenKey == screenKey }

    fun getSourceScreen(): String = sourceScreen

    fun isCurrentScreen(screenKey: String): Boolean {
        // Looks at the first required step in the whole list, not at currentScreenIndex.
        val currentScreen = screens.firstOrNull { it.isRequired() }
        return screenKey == currentScreen?.screen?.screenKey
    }

    /**
     * All three must hold: the deep-link parameter is present, an email is stored, and no resend
     * has been marked yet.
     */
    fun shouldResendEmail(): Boolean = additionalParams.containsKey("resend_email_via_deeplink") && !copyRegistrationData().email.isNullOrEmpty() && !resendSent

    fun isRegistrationMode() = isRegistrationMode

    fun isEmailVerificationMode() = isEmailVerificationMode

    fun resolveDeepLink(uri: Uri, fromNetwork: Boolean) = repository.loadAvatarAsync(uri, fromNetwork)

    fun releaseRepository() {
        repository.clearCache()
    }

    fun startJob() {
        job = MainScope()
    }

    fun cancelJob() {
        job?.cancel()
        job = null
    }

    fun uploadPhoto(bitmap: Bitmap, fileName: String) = repository.saveBitmap(bitmap, fileName)

    fun sendAction(action: RegistrationAction) {
        actionRelay.accept(action)
    }

    /**
     * The order matters. The action updates the data, the data is saved, the next screen is
     * computed (which moves the index), and then the index is saved. Each subscriber runs this
     * chain separately, so two subscriptions would apply every action twice.
     */
    fun createActionStream(): Observable<Screen> {
        return actionRelay
            .doOnNext(::handleAction)
            .doOnNext(::saveRegistrationData)
            .map(::backOrNextScreen)
            .doOnNext(::restoreIndex)
    }

    private fun backOrNextScreen(action: RegistrationAction): Screen {
        return when (action) {
            is RegistrationAction.BackAction -> backScreen()
            is RegistrationAction.NextAction -> nextScreen()
            else -> nextScreen()
        }
    }

    /**
     * BackScreen means no required step exists before the current one.
     */
    private fun backScreen() = previousScreen() ?: BackScreen

    // FIXME it modifies the state of application so don't trigger it in map/flatMap or any other functions from Rx
    // Rx should not modify the state of the application
    private fun previousScreen(): Screen? {
        // The index is decremented before each check and stops at 0. Example: from index 3, with
        // step 2 not required and step 1 required, it returns step 1 with the index at 1. If no
        // earlier step is required, the index ends at 0; at index 0 it returns null without
        // moving.
        while (currentScreenIndex > 0) {
            val screen = screens.getOrNull(--currentScreenIndex)
            if (screen?.isRequired() == true) {
                return screen.screen
            }
        }
        return null
    }

    // FIXME it modifies the state of application so don't trigger it in map/flatMap or any other functions from Rx
    // Rx should not modify the state of the application
    private fun nextScreen(): Screen = nextScreenOrNull() ?: ForwardScreen

    private fun nextScreenOrNull(): Screen? {
        // Runs only when the index is non-negative and before the last step. Example: with 5 steps
        // at index 1, step 2 not required and step 3 required, the index becomes 3. If no later
        // step is required, the index is left unchanged.
        if (currentScreenIndex in 0..<screens.lastIndex) {
            for (index in (currentScreenIndex + 1)..screens.lastIndex) {
                val step = screens[index]
                if (step.isRequired()) {
                    currentScreenIndex = index
                    return step.screen
                }
            }
        }
        // In email verification mode, running past the end yields BackScreen, so nextScreen and
        // getCurrentScreen return BackScreen rather than ForwardScreen.
        return if (isEmailVerificationMode) {
            BackScreen
        } else {
            null // return null if submit button is clicked while on top level activity
        }
    }

    /**
     * Stores the index after every action, whatever screen was produced.
     */
    private fun restoreIndex(screen: Screen?) {
        repository.saveMode(currentScreenIndex)
    }

    // FIXME it applies new data as a side effect so don't trigger it in map/flatMap or any other functions from Rx
    private fun saveRegistrationData(action: RegistrationAction) {
        repository.saveRegistrationData(registrationData)
    }

    private fun handleAction(action: RegistrationAction) {
        applyAction(action)
        // For NEW_DRIVER, choosing a city also sets mode 1. It is applied second, so it builds on
        // the data that already holds the new city.
        if (action is RegistrationAction.AddCity && regMode == RegistrationMode.NEW_DRIVER) {
            applyAction(RegistrationAction.AddMode(mode = 1))
        }
    }

    private fun applyAction(action: RegistrationAction) {
        registrationData = when (action) {
            is RegistrationAction.AddCity -> {
                // Only replacing an existing, different city clears the name and email. Setting a
                // first city, or the same city again, keeps them.
                val changedCity = registrationData.city != null && registrationData.city != action.city
                registrationData.copy(
                    city = action.city,
                    firstName = if (changedCity) null else registrationData.firstName,
                    lastName = if (changedCity) null else registrationData.lastName,
                    email = if (changedCity) null else registrationData.email,
                    isCityAutoCompleted = action.isAutoComplete
                )
            }
            is RegistrationAction.AddMode -> {
                // With the passenger toggle on, mode 2 replaces the first name with a fixed value.
                // The current data is copied, so fields not passed keep their current values.
                val employeePassenger = if (featureToggler.isPassengerEnabled() && (action.mode == 2)) "Пассажир" else registrationData.firstName
                registrationData.copy(mode = action.mode, firstName = employeePassenger)
            }
            is RegistrationAction.AddName -> {
                registrationData.copy(
                    firstName = action.firstName,
                    lastName = action.lastName
                )
            }
            is RegistrationAction.AddEmail -> {
                // A new email is always stored as unverified.
                registrationData.copy(
                    email = action.email,
                    isEmailVerified = false
                )
            }
            is RegistrationAction.AddAvatar -> {
                // A new avatar is always stored as unverified.
                registrationData.copy(
                    avatarUrl = action.avatarUrl,
                    isAvatarVerified = false
                )
            }
            is RegistrationAction.AddTermsOfUse -> {
                registrationData.copy(
                    isOfferPolicyAccepted = action.isOfferPolicyAccepted
                )
            }
            is RegistrationAction.AddIdPassportAndPhoto -> {
                registrationData.copy(
                    idPassport = action.idPassport,
                    passportIdPhotoUrl = action.photoUrl
                )
            }
            is RegistrationAction.CompleteAction -> {
                // Only sets the flag; navigation still advances like any other non-back action.
                registrationData.copy(
                    isCompleted = true
                )
            }
            // in other cases do not modify state
            else -> registrationData
        }
    }

    /**
     * Sentinel screens returned when navigation runs past the last step (ForwardScreen) or before
     * the first (BackScreen).
     */
    companion object {
        object ForwardScreen : Screen

        object BackScreen : Screen
    }

}
