/*
 * Cicerone navigation screen that builds the update fragment from its params, ignoring the
 * supplied FragmentFactory and calling UpdateScreenFragment.newInstance instead.
 */
package update

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.update.UpdateScreenParams
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.obsazo.taxi.rides.feature.update_screen.ui.UpdateScreenFragment

class UpdateScreen(private val params: UpdateScreenParams) : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): Fragment {
        return UpdateScreenFragment.newInstance(params)
    }
}
