/*
 * View contract driven by the passport presenter: it shows the stored ID and photo, step texts and
 * hints, a loading state, and an invalid-ID error.
 */
package registration.passport

import app.navdrawer.DrawerView

interface PassportView : DrawerView {

    fun setLoading2(isVisible: Boolean)

    fun showPassportId(idPassport: String?)

    fun showPassportPhoto(url: String?)

    fun setHints(title: String, description: String)

    fun showRegistrationStep(
        exampleUrl: String?,
        title: String?,
        description: String?,
        inputLabel: String?,
        inputPlaceholder: String?
    )

    fun showInvalidPassportError()
}
