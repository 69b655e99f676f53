/*
 * Cicerone fragment screen that stores a NavigationType and passes it to
 * ClientCommonSettingsFragment.newInstance, so the same settings fragment can be opened with
 * different toolbar types.
 */
package screens

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.obsazo.taxi.rides.core.common.view.NavigationType
import com.obsazo.taxi.rides.fragments.client.ultimateFragments.ClientCommonSettingsFragment

data class ClientSettingsScreen(
    private val toolbarType: NavigationType
) : FragmentScreen {

    override fun createFragment(factory: FragmentFactory): Fragment {
        return ClientCommonSettingsFragment.newInstance(toolbarType)
    }
}
