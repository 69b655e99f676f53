/*
 * Callbacks the name presenter uses for loading, errors, Next and prefilled names.
 */
package registration.name

import app.navdrawer.DrawerView

interface NameEnterView : DrawerView {
    fun showLoading(show: Boolean)
    fun showError(error: String)
    fun setNextEnabled(enabled: Boolean)
    fun fillNameFields(firstName: String, lastName: String?)
}
