/*
 * Cicerone navigation screen that builds a fresh LorvoVioTenderLayout fragment on each call
 * without using the given factory.
 */
package lorvovio.tender

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.obsazo.taxi.rides.ui.driver.newfreeorder.tenderdialog.LorvoVioTenderLayout

object LorvoVioTenderLayoutScreen : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): Fragment = LorvoVioTenderLayout()
}
