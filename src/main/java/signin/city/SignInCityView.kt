/*
 * Screen surface for the sign-in city step: city text, Continue, Cancel and picker visibility,
 * loading, messages, and a city list dialog.
 */
package signin.city

import app.navdrawer.DrawerView

interface SignInCityView : DrawerView {
    fun setCityText(cityText: String)
    fun setContinueVisible(show: Boolean)
    fun setCancelVisible(isVisible: Boolean)
    fun setLoading(show: Boolean)
    fun setCityPickerVisible(isVisible: Boolean)
    fun isCitySelectionEnabled(): Boolean
    fun showMessage(message: String)
    fun showCityListDialog()
}
