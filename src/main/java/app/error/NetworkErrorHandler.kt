/*
 * Turns network failures into session or screen actions and tells the caller whether the failure
 * was one of the NetworkException kinds. shouldReport sorts the exception by subtype and acts on
 * the activity that is in front at that moment. If that activity is not of the needed type, the
 * screen step is skipped without error. Logout and ban go through the logout manager. Most
 * NetworkException kinds end in true, two kinds throw instead, and any other Throwable gives false
 * with no action.
 */
package app.error

import app.coroutines.NetworkExceptionHandler
import app.ride.ui.CurrentActivityProvider
import com.obsazo.taxi.rides.core.network_api.entity.SimpleInfoDialogData
import com.obsazo.taxi.rides.core.network_api.network.NetworkException
import com.obsazo.taxi.rides.storeddata.LocationTrackingCancel
import com.obsazo.taxi.rides.ui.authorization.AuthorizationActivity
import com.obsazo.taxi.rides.ui.common.AbstractionAppCompatActivity
import com.obsazo.taxi.rides.ui.driver.main.DriverActivity
import java.io.IOException
import logout.LogoutManager

class NetworkErrorHandler(
    private val currentActivityProvider: CurrentActivityProvider,
    private val logOutBanHandler: LogoutManager,
    private val locationTrackingCancel: LocationTrackingCancel,
) :
    NetworkExceptionHandler {
    override fun shouldReport(exception: Throwable): Boolean {
        val ex = exception
        // Looked up once before the switch. It is null unless the front screen is a
        // DriverActivity, so the photo-control and banner branches do nothing on any other screen.
        val driverActivity = currentActivityProvider.currentActivity() as? DriverActivity
        when (ex) {
            is NetworkException -> {
                when (ex) {
                    is NetworkException.ChatError -> {
                    }
                    is NetworkException.Ban -> {
                        // The ban text and the appeal flag from the exception are passed on
                        // unchanged.
                        logOutBanHandler.onBanReceived(ex.text, ex.appealBan)
                    }

                    is NetworkException.DeeplinkRedirect -> {
                        val activity = currentActivityProvider.currentActivity() as? AbstractionAppCompatActivity
                        activity?.onWebViewRedirect(ex.url)
                    }

                    is NetworkException.LogOut -> {
                        // Location tracking is cancelled after logout as well, so a logged-out
                        // session does not keep reporting position.
                        logOutBanHandler.logout(ex.reason, ex.text)
                        locationTrackingCancel.cancelTracking()
                    }

                    // NeedPhotoControl, RequestPhotoCheckBanner, ServerError and Nothing are
                    // matched by equality without is, as single instances rather than types.
                    NetworkException.NeedPhotoControl -> {
                        driverActivity?.navigateToHome()
                    }

                    is NetworkException.NeedRedirectDialogShow -> {
                        val activity = currentActivityProvider.currentActivity() as? AbstractionAppCompatActivity
                        activity?.showRedirectError(ex.text, ex.module)
                    }

                    is NetworkException.NeedShowMessage -> {
                        showMessage(ex.info)
                    }

                    is NetworkException.NeedShowToastMessage -> {
                        showToast(ex.text)
                    }

                    is NetworkException.NeedUpdate -> {
                        val activity = currentActivityProvider.currentActivity() as? AbstractionAppCompatActivity
                        activity?.showForcedUpdate(ex.text, ex.period)
                    }

                    is NetworkException.NotFound -> {
                        // A NotFound with empty toast text is still reported as handled, but
                        // nothing is shown.
                        if (ex.toastText.isNotEmpty()) {
                            showToast(ex.toastText)
                        }
                    }

                    is NetworkException.PaymentRequired -> {
                    }

                    NetworkException.RequestPhotoCheckBanner -> {
                        driverActivity?.showPhotoCheckBanner()
                    }

                    is NetworkException.RequestPhotoCheckBannerWithMessage -> {
                        driverActivity?.showPhotoCheckBanner()
                        // After the banner is shown, the same exception is rethrown to the caller,
                        // so this case never reaches return true.
                        throw ex
                    }

                    is NetworkException.RequestPhotoCheckBannerWithToastMessage -> {
                        driverActivity?.showPhotoCheckBanner()
                        showToast(ex.text)
                    }

                    NetworkException.ServerError -> {
                        // The server error is wrapped in an IOException and thrown, so it also
                        // skips return true.
                        wrapIoException(ex)
                    }

                    is NetworkException.ValidErrorFromServer -> {
                    }
                    NetworkException.Nothing -> {}
                }
                // Reached by every NetworkException branch except the two that throw, including
                // the ones that do nothing.
                return true
            }

            else -> return false
        }
    }

    /**
     * Shows the text through showMessage2 on the shared base activity. It does nothing when the
     * front screen is not one.
     */
    private fun showToast(text: String) {
        val activity = currentActivityProvider.currentActivity() as? AbstractionAppCompatActivity
        activity?.showMessage2(text)
    }

    private fun showMessage(info: SimpleInfoDialogData) {
        val activity = currentActivityProvider.currentActivity()
        // An AuthorizationActivity gets its own showNetworkError; the shared base type is only the
        // fallback.
        if (activity is AuthorizationActivity) {
            activity.showNetworkError(info)
        } else {
            (activity as? AbstractionAppCompatActivity)?.showNetworkError(info)
        }
    }

    /**
     * Always throws, so a call to it never returns to the branch.
     */
    private fun wrapIoException(ex: Throwable) {
        throw IOException(ex)
    }
}
