/*
 * Cicerone fragment screen that carries a mode, a sector name and a title as plain strings and
 * passes them, in that order, to CityPermissionFragment.newInstance.
 */
package screens

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.obsazo.taxi.rides.fragments.CityPermissionFragment

data class CityPermissionScreen(
    private val mode: String,
    private val sectorName: String,
    private val title: String
) : FragmentScreen {

    override fun createFragment(factory: FragmentFactory): Fragment {
        return CityPermissionFragment.newInstance(mode, sectorName, title)
    }
}
