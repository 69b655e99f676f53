/*
 * Cicerone fragment screen that carries a required flag and a title and passes both, in that
 * order, to LorvoVioOverlayPermissionFragment.newInstance when the fragment is created.
 */
package screens

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.obsazo.taxi.rides.ui.driver.main.city.permissionDialog.LorvoVioOverlayPermissionFragment

data class LorvoVioOverlayPermissionScreen(
    private val required: Boolean,
    private val title: String
) : FragmentScreen {

    override fun createFragment(factory: FragmentFactory): Fragment {
        return LorvoVioOverlayPermissionFragment.newInstance(required, title)
    }
}
