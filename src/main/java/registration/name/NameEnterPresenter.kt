/*
 * Drives the registration step where the user enters a name. On first attach it enables Next,
 * refills a saved name and logs views. On submit it checks the names against a pattern from string
 * resources, then either shows an error or sends the names to the registration flow. Back and
 * secondary actions disable Next before the base presenter handles them.
 */
package registration.name

import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsManager
import app.navdrawer.DrawerPresenter
import app.registration2.RegNameScreen
import app.registration2.RegistrationFlow2
import app.result.StringRes
import app.ride.api.ResourceProvider
import com.obsazo.taxi.rides.core.common.base.DrawerController
import kotlin.text.Regex

class NameEnterPresenter(
    interactor: RegistrationFlow2,
    navDrawerController: DrawerController,
    private val resourceManager: ResourceProvider,
    private val analytics: AnalyticsManager
) : DrawerPresenter<NameEnterView>(
    interactor,
    navDrawerController
) {

    override val screenKey: String = RegNameScreen.screenKey

    private fun isInvalidName(name: String): Boolean {
        // The pattern is read and compiled on every call, and matches needs the whole name to fit,
        // not just part of it.
        val ptrn = Regex(resourceManager.getString(StringRes.namePattern))
        return !ptrn.matches(name)
    }

    override fun onFirstAttach() {
        super.onFirstAttach()
        // Mode 2 adds a verification view event before the common sign-in event below.
        if (interactor.copyRegistrationData().mode == 2) {
            analytics.logEvent(AnalyticsEvent.VERIFICATION_CLIENT_ENTER_NAME_VIEW)
        }
        view?.setNextEnabled(true)
        val regData = interactor.copyRegistrationData()
        // Only a non-blank first name triggers the refill, and the last name may still be null.
        if (!regData.firstName.isNullOrBlank()) {
            view?.fillNameFields(regData.firstName!!, regData.lastName)
        }
        analytics.logEvent(AnalyticsEvent.SIGN_IN_ENTER_NAME)
    }

    override fun onPrimaryAction() {
        analytics.logEvent(AnalyticsEvent.SIGN_IN_ENTER_NAME_BACK_CLICK)
        view?.setNextEnabled(false)
        super.onPrimaryAction()
    }

    override fun onSecondaryAction() {
        view?.setNextEnabled(false)
        super.onSecondaryAction()
    }

    fun submitName(firstName: String, lastName: String) {

        val errorMsg = when {
            firstName.isEmpty() -> resourceManager.getString(StringRes.emptyFirstNameError)
            // The last name is optional: a valid first name with an empty last name passes, while
            // an empty first name gets its own error before any pattern check.
            isInvalidName(firstName) || (lastName.isNotEmpty() && isInvalidName(
                lastName
            )) -> resourceManager.getString(StringRes.invalidNameError)
            else -> ""
        }

        if (errorMsg.isNotEmpty()) {
            view?.showError(errorMsg)
            // On error Next keeps its state and nothing is sent.
            return
        }

        view?.setNextEnabled(false)
        view?.showLoading(true)
        interactor.sendAction(RegistrationFlow2.RegistrationAction.AddName(firstName, lastName))
        analytics.logEvent(AnalyticsEvent.SIGN_IN_ENTER_NAME_CLICK)
    }

    private companion object
}
