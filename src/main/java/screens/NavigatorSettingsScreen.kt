/*
 * Fragment destination for navigator settings. It wraps one NavigatorSettingsParams value and
 * passes it unchanged to the navigator2 fragment factory, ignoring the supplied FragmentFactory.
 */
package screens

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import navigation.model.NavigatorSettingsParams
import navigator2.NavigatorSettingsFragmentFactory

data class NavigatorSettingsScreen(
    val params: NavigatorSettingsParams
) : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): Fragment {
        return NavigatorSettingsFragmentFactory.createFragment(params)
    }
}
