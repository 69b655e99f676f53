/*
 * Declares the auth feature's component, built by its Factory from the app-wide AppComponent, and
 * the three screens it fills with dependencies.
 */
package auth.component

import app.di2.AppComponent
import com.obsazo.taxi.rides.legacy.feature.auth.ui.AuthorizationFlowFragment
import com.obsazo.taxi.rides.legacy.feature.auth.ui.onboarding.OnboardingDialogFragment
import com.obsazo.taxi.rides.legacy.feature.auth.ui.server_api_list_dialog.ServerAPIListDialog

@AuthScope
interface AuthComponent {

    interface Factory {

        fun create(coreProvider: AppComponent): AuthComponent
    }

    fun injectServerApiListDialog(fragment: ServerAPIListDialog)

    fun injectOnboardingDialog(fragment: OnboardingDialogFragment)

    fun injectAuthorizationFlow(activity: AuthorizationFlowFragment)
}
