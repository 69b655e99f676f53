/*
 * Same shape as DriverNavigationMapScreen, but the tender ID goes to the V2 map fragment's
 * createInstance instead of the first version.
 */
package screens

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.obsazo.taxi.rides.ui.driver.navigationMap.DriverNavigationMapV2Fragment

data class DriverNavigationMapV2Screen(
    val tenderId: String,
) : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): Fragment {
        return DriverNavigationMapV2Fragment.createInstance(tenderId)
    }
}
