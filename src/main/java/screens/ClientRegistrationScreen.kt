/*
 * Cicerone fragment screen for RegistrationFragment, with the registration mode and activity mode
 * both chosen by the caller. Unlike ClientEmailVerificationScreen, it shows a fragment instead of
 * launching RegistrationActivity.
 */
package screens

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.obsazo.taxi.rides.legacy.feature.registration.RegistrationFragment
import app.registration.ActivityMode
import app.registration.RegistrationMode

data class ClientRegistrationScreen(
    private val regMode: RegistrationMode,
    private val activityMode: ActivityMode
) : FragmentScreen {

    override fun createFragment(factory: FragmentFactory): Fragment {
        return RegistrationFragment.newInstance(regMode, activityMode)
    }
}
