/*
 * Cicerone screen object for the permission step, creating a new RegPermissionFragment whenever it
 * is opened.
 */
package app.registration2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.obsazo.taxi.rides.legacy.feature.registration.permission.RegPermissionFragment

object RegPermissionScreen : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): Fragment = RegPermissionFragment()
}
