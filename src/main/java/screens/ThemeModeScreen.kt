/*
 * Singleton fragment destination returning a fresh ThemeModeFragment, with no arguments, whenever
 * Cicerone builds it.
 */
package screens

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.obsazo.taxi.rides.feature.theme_mode.ui.ThemeModeFragment

object ThemeModeScreen : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): Fragment {
        return  ThemeModeFragment()
    }
}
