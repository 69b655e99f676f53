/*
 * Singleton Cicerone screen with no arguments; each createFragment call constructs a new
 * ClientAboutAppPreferenceFragment through its no-argument constructor.
 */
package screens

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.obsazo.taxi.rides.fragments.client.ClientAboutAppPreferenceFragment

object ClientAboutAppScreen : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): Fragment {
        return ClientAboutAppPreferenceFragment()
    }
}
