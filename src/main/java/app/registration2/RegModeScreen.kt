/*
 * Cicerone screen object that builds a fresh RegModeFragment each time the router navigates to it.
 */
package app.registration2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.obsazo.taxi.rides.legacy.feature.registration.mode.RegModeFragment

object RegModeScreen : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): Fragment = RegModeFragment()
}
