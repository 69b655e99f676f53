/*
 * Drives a registration flow screen, turning screen commands from the flow interactor into
 * navigation, profile submission or an email check. Commands arrive on the main thread from a
 * stream subscribed at first attach: a back command checks email verification, a forward command
 * builds the registration field map and saves the profile, and any other screen replaces the
 * current one. Network calls run as coroutines in a scope that exists only between initJob and
 * cancelJob, while the avatar download and the command stream are Rx subscriptions held in the
 * presenter's disposables. Loading state is shown through the weakly held view.
 */
package app.registration2

import android.graphics.Bitmap
import android.location.Location
import android.net.Uri
import app.base.WeakViewPresenter
import app.coroutines.launchCatching
import app.geo.LocationController
import app.registration2.RegistrationFlow2.Companion.BackScreen
import app.registration2.RegistrationFlow2.Companion.ForwardScreen
import com.obsazo.taxi.rides.core.common.base.DrawerController
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.Screen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope; import kotlinx.coroutines.cancel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import profile.ProfileRepository

class RegistrationPresenter(
    private val interactor: RegistrationFlow2,
    private val router: Router,
    private val navDrawerController: DrawerController,
    private val locationManager: LocationController,
    private val profileInteractor: ProfileRepository
) : WeakViewPresenter<RegistrationView>() {

    /**
     * Null until initJob and again after cancelJob; while null, saveProfile and
     * checkEmailVerification launch nothing.
     */
    private var jobHandle: CoroutineScope? = null

    override fun onFirstAttach() {
        super.onFirstAttach()

        // Subscribed once per presenter, and only on the first attach, so reattaching a view does
        // not add a second listener.
        disposables.add(interactor.createActionStream()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::handleNavigationCommand))
    }

    fun navigateToCurrentScreen() {
        val currentScreen = interactor.getCurrentScreen()

        // Both branches end in router.replaceScreen, because replaceCurrentScreen only forwards to
        // it.
        if (currentScreen == CityScreen) {
            replaceCurrentScreen(currentScreen)
        } else {
            router.replaceScreen(currentScreen)
        }
    }

    fun initJob() {
        jobHandle = MainScope()
    }

    fun cancelJob() {
        // Cancelling stops any running save or verification before the reference is dropped, so
        // their callbacks do not reach the view afterwards.
        jobHandle?.let { it.cancel(null) }
        jobHandle = null
    }


    fun openNavDrawer() {
        navDrawerController.open("client", "appcity", true)
    }

    private fun sendRegistrationData() {
        val regData = interactor.copyRegistrationData()

        val firstName = regData.firstName
        val lastName = regData.lastName
        val email = regData.email
        val city = regData.city
        val mode = regData.mode
        val socialNetworkName = regData.socialNetworkName
        val socialNetworkUserId = regData.socialNetworkUserId
        val avatarUrl = regData.avatarUrl
        val offerPolicyAccepted: Boolean = regData.isOfferPolicyAccepted
        val idPassport = regData.idPassport

        // Insertion order is kept, so fields are sent in the order they are added below; missing
        // optional values are left out rather than sent empty.
        val registrationFields = LinkedHashMap<String, String>()

        if (firstName != null) {
            registrationFields["firstname"] = firstName
        }

        if (lastName != null) {
            registrationFields["lastname"] = lastName
        }

        if (email != null) {
            registrationFields["email"] = email
        }

        if (city != null) {
            registrationFields["city_id"] = city.id.toString()
        }

        // Always present: mode 1 gives "driver", while any other value, including 0, gives
        // "client".
        registrationFields["mode"] = if (mode == 1) "driver" else "client"

        if (socialNetworkName != null) {
            registrationFields["social_network_name"] = socialNetworkName
        }

        if (socialNetworkUserId != null) {
            registrationFields["social_network_user_id"] = socialNetworkUserId
        }

        // Coordinates are added only when a last known fix exists; for example, longitude 37.6
        // becomes the string "37.6".
        val location: Location? = locationManager.getLastLocation()

        if (location != null) {
            registrationFields["longitude"] = location.longitude.toString()
            registrationFields["latitude"] = location.latitude.toString()
        }

        // When the policy is not accepted, the key is left out entirely rather than sent as "0".
        if (offerPolicyAccepted) {
            registrationFields["offer_policy_accepted"] = "1"
        }

        if (idPassport != null) {
            registrationFields["passport_id"] = idPassport
        }

        if (avatarUrl != null) {
            val avatarUri = Uri.parse(avatarUrl)
            // Avatar load is retried twice; on failure the profile is still saved without it
            disposables.add(interactor.resolveDeepLink(avatarUri, false).retry(2L).doOnError(
                { it: Throwable -> this.returnNullBitmap(it) }
            )
                .subscribe(
                    { bitmap -> onAvatarLoaded(registrationFields, bitmap) },
                    { throwable -> onAvatarError(registrationFields, throwable) }
                ))
        } else {
            // With no avatar URL, the profile is saved at once with no image.
            saveProfile(registrationFields, null)
        }
    }

    /**
     * Progress is shown at start and hidden in the finally step; success and failure both end with
     * the view's retry prompt, and failure also releases the interactor's repository.
     */
    private fun saveProfile(registrationFields: LinkedHashMap<String, String>, bitmap: Bitmap? = null) {
        jobHandle?.let { jobHandle ->
            jobHandle.launchCatching(
                onStart = { showLoadingOnStart() },
                onSuccess = { view?.showRetry() },
                onError = { flag -> onLogoutRequested(flag) },
                onFinally = { hideLoadingOnFinish() },
                block = {
                    profileInteractor.updateProfile(registrationFields, bitmap)
                }
            )
        }
    }

    private fun returnNullBitmap(it: Throwable): Bitmap? {
        return null
    }

    private fun onAvatarLoaded(registrationFields: LinkedHashMap<String, String>, bitmap: Bitmap?) {
        saveProfile(registrationFields, bitmap)
    }

    /**
     * The error itself is ignored, and the same fields are saved without a bitmap.
     */
    private fun onAvatarError(registrationFields: LinkedHashMap<String, String>, throwable: Throwable) {
        saveProfile(registrationFields, bitmap = null)
    }

    private fun showLoadingOnStart() {
        setLoading(true)
    }

    /**
     * The throwable is not inspected; every failure is handled the same way.
     */
    private fun onLogoutRequested(flag: Throwable) {
        interactor.releaseRepository()
        view?.showRetry()
    }

    private fun hideLoadingOnFinish() {
        setLoading(false)
    }

    private fun checkEmailVerification() {
        // Both conditions must hold. Otherwise the view gets a false result right away, with no
        // loading shown and no profile request.
        if (interactor.isEmailVerificationMode() && interactor.copyRegistrationData().isEmailVerified) {
            jobHandle?.let { jobHandle ->
                jobHandle.launchCatching(
                    onStart = { showLoadingOnVerify() },
                    onFinally = { onEmailVerificationDone() },
                    block = { profileInteractor.getProfile() }
                )
            }
        } else {
            view?.setResult(false)
        }
    }

    private fun showLoadingOnVerify() {
        setLoading(true)
    }

    /**
     * Runs from the finally step, so the view gets a true result whether the profile fetch
     * succeeds or fails.
     */
    private fun onEmailVerificationDone() {
        view?.setResult(true)
        setLoading(false)
    }

    private fun setLoading(flag: Boolean) {
        view?.setProgressVisible(flag)
    }

    /**
     * Back and forward commands trigger actions rather than navigation; only screen commands reach
     * the router.
     */
    private fun handleNavigationCommand(command: Screen) {
        if (command is BackScreen) {
            checkEmailVerification()
        } else if (command is ForwardScreen) {
            sendRegistrationData()
        } else if (command is CityScreen) {
            replaceCurrentScreen(command)
        } else {
            router.replaceScreen(command)
        }
    }

    private fun replaceCurrentScreen(screen: Screen) {
        router.replaceScreen(screen)
    }
}
