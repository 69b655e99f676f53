/*
 * Cicerone screen object for the name step, creating a new RegNameFragment on every navigation to
 * it.
 */
package app.registration2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.obsazo.taxi.rides.legacy.feature.registration.name.facelift.RegNameFragment

object RegNameScreen : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): Fragment = RegNameFragment()
}
