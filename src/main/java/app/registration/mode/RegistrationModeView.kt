/*
 * View contract through which the presenter sets the mode screen's title and description, either
 * of which may be null.
 */
package app.registration.mode

import app.navdrawer.DrawerView

interface RegistrationModeView : DrawerView {

    fun showTitleAndDescription(title: String?, description: String?)
}
