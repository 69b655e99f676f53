/*
 * Cicerone fragment screen for DriverAppInterCityPageFragment; it keeps the nullable args bundle
 * and forwards it to newInstance each time the navigator builds the fragment.
 */
package screens

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.obsazo.taxi.rides.ui.driver.main.appintercity.DriverAppInterCityPageFragment

data class DriverAppIntercityScreen(
    private val args: Bundle?
) : FragmentScreen {

    override fun createFragment(factory: FragmentFactory): Fragment {
        return DriverAppInterCityPageFragment.newInstance(args)
    }
}
