/*
 * Cicerone screen object for the terms-of-use step, creating a new RegTermsOfUseFragment whenever
 * it is opened.
 */
package app.registration2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.obsazo.taxi.rides.legacy.feature.registration.termsOfUse.RegTermsOfUseFragment

object RegTermsOfUseScreen : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): Fragment = RegTermsOfUseFragment()
}
