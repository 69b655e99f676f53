/*
 * Cicerone screen that builds a new RegIdPassportFragment on every createFragment call and ignores
 * the supplied FragmentFactory; PassportStep reaches it through identityCardScreen.
 */
package app.registration2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.obsazo.taxi.rides.legacy.feature.registration.idpassport.facelift.RegIdPassportFragment

object IdPassportScreen : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): Fragment {
        return RegIdPassportFragment()
    }
}
