/*
 * Singleton Cicerone screen that gets its fragment from HomeFragments.createFragment(), so the
 * screen takes no arguments of its own.
 */
package screens

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.myorders.presenter.HomeFragments
import com.github.terrakok.cicerone.androidx.FragmentScreen

object ClientHomeScreen : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): Fragment {
        return HomeFragments.createFragment()
    }
}
