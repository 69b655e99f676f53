/*
 * Cicerone screen that carries NoPermissionScreenParams. As a data class, two instances with equal
 * params compare equal, and each navigation builds the fragment through
 * NoPermissionFragment.newInstance with those params.
 */
package app.registration2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.permission3.NoPermissionScreenParams
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.obsazo.taxi.rides.legacy.feature.registration.avatar.no_permission_screen.NoPermissionFragment

data class RegistrationNoPermissionScreen(
    val params: NoPermissionScreenParams
) : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): Fragment =
        NoPermissionFragment.newInstance(params)
}
