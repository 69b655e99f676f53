/*
 * Singleton Cicerone screen that creates a new DriverAboutAppPreferenceFragment on each
 * createFragment call, the driver-side counterpart of ClientAboutAppScreen.
 */
package screens

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.obsazo.taxi.rides.fragments.driver.DriverAboutAppPreferenceFragment

object DriverAboutAppScreen : FragmentScreen {

    override fun createFragment(factory: FragmentFactory): Fragment {
        return DriverAboutAppPreferenceFragment()
    }
}
