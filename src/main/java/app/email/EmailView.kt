/*
 * Screen contract driven by EmailEntryPresenter: form visibility, prefilled email, hint, texts,
 * error message and loading state.
 */
package app.email

import app.navdrawer.DrawerView

interface EmailView : DrawerView {
    fun setFormVisible(visible: Boolean)

    fun setEmail(email: String)

    fun setMailHint(hint: String)

    fun showContent(title: String, description: String, button: String)
    fun showError(errorMessage: String)

    fun setLoading(isVisible: Boolean)
}
