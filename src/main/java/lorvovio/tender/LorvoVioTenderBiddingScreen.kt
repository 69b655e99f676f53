/*
 * Cicerone navigation screen that creates a new LorvoVioTenderBiddingFragment on every call and
 * ignores the supplied fragment factory.
 */
package lorvovio.tender

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.obsazo.taxi.rides.ui.driver.newfreeorder.biddinglayout.LorvoVioTenderBiddingFragment

object LorvoVioTenderBiddingScreen : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): Fragment = LorvoVioTenderBiddingFragment()
}
