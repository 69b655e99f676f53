/*
 * Fragment destination for the driver navigation map, keyed by tender ID. As a data class, screens
 * with equal IDs compare equal.
 */
package screens

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.obsazo.taxi.rides.ui.driver.navigationMap.DriverNavigationMapFragment

data class DriverNavigationMapScreen(
    val tenderId: String,
) : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): Fragment {
        return DriverNavigationMapFragment.createInstance(tenderId)
    }
}
