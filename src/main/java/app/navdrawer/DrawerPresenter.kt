/*
 * Base presenter for screens of the RegistrationFlow2 interactor. A subclass supplies screenKey,
 * and the presenter checks that screen's state, sends BackAction for the primary action and
 * NextAction for the secondary one, and opens the drawer through DrawerController.
 */
package app.navdrawer

import app.base.WeakViewPresenter
import app.registration2.RegistrationFlow2
import app.registration2.RegistrationFlow2.RegistrationAction
import com.obsazo.taxi.rides.core.common.base.DrawerController

abstract class DrawerPresenter<V : DrawerView>(protected val interactor: RegistrationFlow2,
                               private val navDrawerController: DrawerController) : WeakViewPresenter<V>() {

    abstract val screenKey: String

    val isScreenEnabled: Boolean
        get() = interactor.isCurrentScreen(screenKey)

    val isAvailable: Boolean
        get() = interactor.isRegistrationMode()

    val hasPendingAction: Boolean
        get() = interactor.isEmailVerificationMode()

    open fun onPrimaryAction() {
        interactor.sendAction(RegistrationAction.BackAction)
    }

    fun openNavDrawer() = navDrawerController.open()

    open fun onSecondaryAction() {
        interactor.sendAction(RegistrationAction.NextAction)
    }

    override fun onFirstAttach() {
        super.onFirstAttach()
        // Runs once, on first attach. If no step matches screenKey, the skip control stays hidden
        // and a null reject reason is passed.
        val step = interactor.findScreen(screenKey)
        view?.setSkipVisible(step?.isSkippable() == true)
        view?.showRejectReason(step?.getRejectReason())
    }
}
