/*
 * Singleton Cicerone screen with no parameters that constructs a new
 * LorvoVioOrdersOptionsSortFragment directly, without going through a newInstance factory method.
 */
package screens

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.obsazo.taxi.rides.ui.driver.main.city.options.sort.LorvoVioOrdersOptionsSortFragment

object LorvoVioOrdersOptionsSortScreen : FragmentScreen {

    override fun createFragment(factory: FragmentFactory): Fragment {
        return LorvoVioOrdersOptionsSortFragment()
    }
}
