/*
 * Singleton Cicerone fragment destination. Every createFragment call returns a new
 * DriverManualLocationFragment without arguments and ignores the supplied factory.
 */
package screens

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.obsazo.taxi.rides.ui.driver.main.city.manuallocation.map.DriverManualLocationFragment

object DriverManualLocationScreen : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): Fragment {
        return DriverManualLocationFragment()
    }
}
