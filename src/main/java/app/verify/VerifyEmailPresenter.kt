/*
 * Runs the email verification step of registration: it checks the status through the flow,
 * requests a verification email when the address is unverified, and advances the flow once it is
 * verified. Coroutine work runs only inside a scope opened by createJob and closed by cancelJob. A
 * countdown timer, restarted after unverified or failed attempts, shows countdown text and then
 * reveals the resend button. The texts and the countdown length come from the flow's
 * additionalParams.
 */
package app.verify

import android.os.CountDownTimer
import com.obsazo.taxi.rides.core.common.base.DrawerController
import app.coroutines.launchCatching
import app.coroutines.launchSafely
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope; import kotlinx.coroutines.cancel
import logging.Logger as Logger2
import app.navdrawer.DrawerPresenter
import app.registration2.RegistrationFlow2
import app.registration2.EmailResendScreen
import app.registration2.VerificationEmailAnalytics

class VerifyEmailPresenter(
    interactor: RegistrationFlow2,
    navDrawerController: DrawerController,
    private val analytics: VerificationEmailAnalytics
) : DrawerPresenter<VerifyEmailView>(interactor, navDrawerController) {

    /**
     * Null until createJob is called; the launching methods return early while it is null.
     */
    private var job: CoroutineScope? = null
    override val screenKey: String = EmailResendScreen.screenKey

    /**
     * Countdown length in seconds; a missing or non-integer value falls back to 30.
     */
    private val resendTimeSec =
        interactor.additionalParams["resend_time_sec"]?.toIntOrNull() ?: 30

    private val resendText = interactor.additionalParams["resend_text"]
    private val resendButtonName = interactor.additionalParams["resend_button_name"]
    private val verifyTitle = interactor.additionalParams["verify_title"]
    private val verifyDescription = interactor.additionalParams["verify_description"]

    private val resendTimer = object : CountDownTimer(resendTimeSec * 1000L, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            // No text is shown when resend_text is absent. Seconds round up: 2500 ms left shows 3,
            // and 400 ms shows 1.
            resendText?.let {
                view?.showTimerText(
                    it.replace("{timer}", (millisUntilFinished / 1000 + 1).toString())
                )
            }
        }

        override fun onFinish() {
            view?.showResendButton()
            view?.hideResendTimer()
        }
    }

    override fun onFirstAttach() {
        super.onFirstAttach()

        analytics.onConfirmationViewed()

        // First attach either runs a verify or resend at once and records that in the flow, or
        // only starts the countdown.
        if (interactor.shouldResendEmail()) {
            verifyOrResendCode()
            interactor.markResendSent()
        } else {
            startResendTimer()
        }
    }

    @JvmName("screenKeyValue") fun getScreenKey() = screenKey

    override fun attachView(view: VerifyEmailView) {
        super.attachView(view)

        // All three dialog texts are required; if any is missing, the dialog is skipped before the
        // non-null assertions below.
        if (listOf(verifyTitle, verifyDescription, resendButtonName).any { it == null }) {
            Logger2.d(Exception("В респонзе отсутствуют тексты для диалога подтверждения почты"))
            return
        }

        view.showVerifyDialog(
            verifyTitle!!,
            verifyDescription!!,
            resendButtonName!!
        )
    }

    fun startVerification() {
        val jobLocal = job ?: return
        // Advances only on VERIFIED; other states cause no action here.
        jobLocal.launchCatching(
            onSuccess = { state ->
                if (state == VerificationState.VERIFIED) {
                    proceedToNextStep()
                }
            }
        ) {
            interactor.fetchEmailStatus()
        }
    }

    fun createJob() {
        job = MainScope()
    }

    /**
     * Cancels running status requests; later launches do nothing until createJob is called again.
     */
    fun cancelJob() {
        job?.let { it.cancel(null) }
        job = null
    }

    fun verifyOrResendCode() {
        analytics.onResendClicked()

        val jobLocal = job ?: return
        // A failed status fetch only shows an error and leaves the timer as it is. A failed
        // verifyEmail becomes NETWORK_ERROR, which shows an error and restarts the countdown.
        jobLocal.launchSafely {
            view?.setLoading(true)

            runCatching {
                interactor.fetchEmailStatus()
            }.onSuccess { state ->
                val result = try {
                    if (state == VerificationState.NOT_VERIFIED) {
                        interactor.verifyEmail()
                    } else {
                        state
                    }
                } catch (e: Exception) {
                    Logger2.d(e)
                    VerificationState.NETWORK_ERROR
                }
                handleVerifyResult(result)
            }.onFailure {
                Logger2.d(it)
                view?.showError()
            }

            view?.setLoading(false)
        }
    }

    private fun handleVerifyResult(state: VerificationState) {
        when (state) {
            VerificationState.VERIFIED -> proceedToNextStep()
            VerificationState.NOT_VERIFIED -> startResendTimer()
            else -> {
                view?.showError()
                startResendTimer()
            }
        }
    }

    /**
     * In email-verification mode the flow is completed; otherwise it moves on to the next
     * registration step.
     */
    private fun proceedToNextStep() {
        if (interactor.isEmailVerificationMode()) {
            interactor.sendAction(RegistrationFlow2.RegistrationAction.CompleteAction)
        } else {
            interactor.sendAction(RegistrationFlow2.RegistrationAction.NextAction)
        }
    }

    private fun startResendTimer() {
        // Cancel before start so that a running countdown restarts from the full duration.
        view?.clearResendState()
        resendTimer.cancel()
        resendTimer.start()
    }

    override fun onDestroy() {
        // Stops the ticks so the timer no longer calls into the view after destruction.
        resendTimer.cancel()
        super.onDestroy()
    }

    companion object
}
