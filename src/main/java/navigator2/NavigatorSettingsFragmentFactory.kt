/*
 * Builds the navigator settings screen fragment from its parameters by calling the fragment's own
 * factory method.
 */
package navigator2

import androidx.fragment.app.Fragment
import com.obsazo.taxi.rides.feature.navigator_settings.ui.NavigatorSettingsFragment
import navigation.model.NavigatorSettingsParams

object NavigatorSettingsFragmentFactory {
    fun createFragment(params: NavigatorSettingsParams): Fragment {
        return NavigatorSettingsFragment.newInstance(params)
    }
}
