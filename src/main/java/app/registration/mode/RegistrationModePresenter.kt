/*
 * Drives the registration step where the user picks passenger or driver mode. On first attach it
 * logs a view event and fills the title and description from the flow's screen for this screenKey.
 * Each choice logs its own event before sending an AddMode action to the flow.
 */
package app.registration.mode

import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsManager
import app.navdrawer.DrawerPresenter
import com.obsazo.taxi.rides.core.common.base.DrawerController
import app.registration2.RegModeScreen
import app.registration2.RegistrationFlow2

class RegistrationModePresenter(
    interactor: RegistrationFlow2,
    navDrawerController: DrawerController,
    private val analytics: AnalyticsManager
) : DrawerPresenter<RegistrationModeView>(interactor, navDrawerController) {

    override val screenKey: String = RegModeScreen.screenKey

    override fun onFirstAttach() {
        super.onFirstAttach()
        analytics.logEvent(AnalyticsEvent.REGISTRATION_MODE_VIEW)
        // If the flow has no screen for this key, the view is left unchanged.
        interactor.findScreen(screenKey)?.let { screen ->
            view?.showTitleAndDescription(screen.getTitle(), screen.getDescription())
        }
    }

    fun onSelectPassengerMode() {
        analytics.logEvent(AnalyticsEvent.REGISTRATION_SELECT_PASSENGER_MODE)
        interactor.sendAction(RegistrationFlow2.RegistrationAction.AddMode(2))
    }

    fun onSelectDriverMode() {
        analytics.logEvent(AnalyticsEvent.REGISTRATION_SELECT_DRIVER_MODE)
        interactor.sendAction(RegistrationFlow2.RegistrationAction.AddMode(1))
    }
}
