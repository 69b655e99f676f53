/*
 * Cicerone fragment screen that forwards its nullable argument bundle to
 * LorvoVioPageFragment.newInstance whenever the navigator builds the fragment.
 */
package screens

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.obsazo.taxi.rides.ui.driver.main.city.LorvoVioPageFragment

data class DriverAppCityScreen(
    private val args: Bundle?
) : FragmentScreen {

    override fun createFragment(factory: FragmentFactory): Fragment {
        return LorvoVioPageFragment.newInstance(args)
    }
}
