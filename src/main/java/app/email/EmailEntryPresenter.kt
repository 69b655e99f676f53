/*
 * Drives the registration email screen. On first attach it fills the form with the stored email, a
 * hint, and title, description and button texts. On submit it validates the address and hands it
 * to the registration flow. With the email-check feature on, submission first runs
 * fetchEmailStatus in a coroutine on a scope that exists only between startJob and cancelJob. Back
 * and skip hide the form, log analytics, and either defer to the drawer presenter or send an empty
 * email.
 */
package app.email

import app.common.emptyString
import app.common.isValidEmail
import app.coroutines.launchCatching
import app.navdrawer.DrawerPresenter
import app.registration2.EmailScreen
import app.registration2.RegistrationFlow2
import app.registration2.RegistrationFlow2.RegistrationAction
import app.registration2.VerificationEmailAnalytics
import app.result.StringRes
import app.ride.api.ResourceProvider
import app.verify.VerificationState
import com.obsazo.taxi.rides.core.common.base.DrawerController
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.data.data.ServerError
import features.FeatureToggler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import logging.Logger as Logger2

class EmailEntryPresenter(
    interactor: RegistrationFlow2,
    navDrawerController: DrawerController,
    private val user: UserProfileStore,
    private val resourceManager: ResourceProvider,
    private val analytics: VerificationEmailAnalytics,
    private val featureToggler: FeatureToggler
) : DrawerPresenter<EmailView>(interactor, navDrawerController) {

    override val screenKey: String = EmailScreen.screenKey

    /**
     * The screenKey property already compiles to a JVM getter named getScreenKey, so this function
     * needs a different JVM name to avoid a signature clash.
     */
    @JvmName("screenKeyValue") fun getScreenKey(): String {
        return screenKey
    }

    override fun onFirstAttach() {
        super.onFirstAttach()

        analytics.onFormViewed()

        // view is nullable, so each call goes through this? and is skipped while it is null.
        with(view) {
            this?.setFormVisible(true)

            val email = interactor.copyRegistrationData().email
            if (email != null) {
                this?.setEmail(email)
            }

            // The verification hint is shown only when the email check is enabled, because only
            // then is the address checked before it is accepted.
            this?.setMailHint(
                resourceManager.getString(
                    if (featureToggler.isEmailCheckEnabled()) {
                        StringRes.email_hint_verification
                    } else {
                        StringRes.email_hint
                    }
                )
            )

            val screenInfo = interactor.findScreen(getScreenKey())
            // A missing first name becomes empty, so "Hi {username}" turns into "Hi ".
            val driverName = interactor.copyRegistrationData().firstName ?: ""

            val isEmailVerificationMode = interactor.isEmailVerificationMode()
            val additionalParams = interactor.additionalParams
            // In verification mode, each of title, description and button can be overridden
            // separately by additionalParams. A title taken from there gets no {username}
            // replacement. A value under these keys that is not a String makes the cast throw
            // ClassCastException.
            val content = if (isEmailVerificationMode && additionalParams.containsKey("title")) {
                additionalParams["title"] as String
            } else {
                (screenInfo?.getTitle()
                    ?: resourceManager.getString(StringRes.email_title))
                    .replace(
                        "{username}",
                        driverName
                    )
            }

            val description =
                if (isEmailVerificationMode && additionalParams.containsKey("description")) {
                    additionalParams["description"] as String
                } else {
                    screenInfo?.getDescription() ?: resourceManager.getString(StringRes.email_description)
                }

            val button = if (isEmailVerificationMode && additionalParams.containsKey(
                    "button_name"
                )
            ) {
                additionalParams["button_name"] as String
            } else {
                resourceManager.getString(StringRes.button_next)
            }

            this?.showContent(content, description, button)
        }
    }

    /**
     * Back hides the form and logs the click before the drawer presenter handles the action.
     */
    override fun onPrimaryAction() {
        with(view) {
            this?.setFormVisible(false)
        }

        analytics.onBackClicked()
        super.onPrimaryAction()
    }

    override fun onSecondaryAction() {
        with(view) {
            this?.setFormVisible(false)
        }

        analytics.onSkipClicked()

        // Skipping sends an empty email to the flow, which is sent directly and never goes through
        // fetchEmailStatus.
        interactor.sendAction(
            RegistrationAction.AddEmail(
                String.emptyString()
            )
        )
    }

    /**
     * While this is null, the ?. call in submitEmail skips the email check entirely.
     */
    private var job: CoroutineScope? = null

    fun startJob() {
        job = MainScope()
    }

    /**
     * Cancelling the scope stops any email check in flight. startJob must be called again before
     * the next check can run.
     */
    fun cancelJob() {
        job?.let {
            it.cancel()
        }

        job = null
    }

    fun submitEmail(email: String) {

        // An invalid address only shows an error and returns, before analytics, loading or any
        // network call.
        if (!email.isValidEmail()) {
            with(view) {
                this?.showError(resourceManager.getString(StringRes.error_invalid_email))
            }
            return
        }

        with(view) {
            this?.setLoading(true)
            this?.setFormVisible(false)
        }

        analytics.onNextClicked()

        if (featureToggler.isEmailCheckEnabled()) {
            // With the check on, the email is sent to the flow and saved to the user profile only
            // in onSuccess, after fetchEmailStatus returns. A failure shows error_email_check and
            // leaves the form hidden.
            job?.launchCatching(
                onStart = {
                    with(view) {
                        this?.setLoading(true)
                    }
                },
                onSuccess = {
                    interactor.sendAction(RegistrationAction.AddEmail(email))
                    user.setEmail(email)
                },
                onError = { error ->
                    error.toErrorType()
                    Logger2.d(error)

                    with(view) {
                        this?.showError(resourceManager.getString(StringRes.error_email_check))
                    }
                },
                onFinally = {
                    with(view) {
                        this?.setLoading(false)
                    }
                },
                block = {
                    interactor.fetchEmailStatus(email)
                }
            )
        } else {
            // Without the check, the email goes straight to the flow and user.setEmail is not
            // called.
            interactor.sendAction(RegistrationAction.AddEmail(email))
        }
    }

    /**
     * A ServerError with no jsonObj maps to NETWORK_ERROR, and every other throwable maps to
     * ERROR.
     */
    private fun Throwable.toErrorType(): VerificationState {
        return if (this is ServerError && this.jsonObj == null) {
            VerificationState.NETWORK_ERROR
        } else {
            VerificationState.ERROR
        }
    }
}
