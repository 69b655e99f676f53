/*
 * Singleton Cicerone fragment destination. Each navigation builds a fresh
 * DriverCommonSettingsFragment with no arguments, so the screen carries no state.
 */
package screens

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.obsazo.taxi.rides.fragments.driver.ultimateFragments.DriverCommonSettingsFragment

object DriverCommonSettingsScreen : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): Fragment {
        return DriverCommonSettingsFragment()
    }
}
