/*
 * Cicerone fragment destination that builds the background-location permission fragment from a
 * mode string and a sector name.
 */
package screens

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.obsazo.taxi.rides.ui.common.permission.BackgroundLocationPermissionFragment

data class BackgroundLocationPermissionScreen(
    val mode: String,
    val sectorName: String
) : FragmentScreen {
    /**
     * Ignores the passed FragmentFactory and hands both values to newInstance.
     */
    override fun createFragment(factory: FragmentFactory): Fragment =
        BackgroundLocationPermissionFragment.newInstance(mode, sectorName)

}
