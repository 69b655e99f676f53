/*
 * A navigation target that a Cicerone router uses to open the intercity add-offer fragment. The
 * optional from and to city strings go unchanged into the fragment's factory method. Being a data
 * class, two screens with the same cities are equal.
 */
package app.intercity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

import com.github.terrakok.cicerone.androidx.FragmentScreen

import com.obsazo.taxi.rides.ui.driver.main.appintercity.add_offer.DriverAppIntercityAddOfferFragment

data class DriverIntercityAddOfferScreen(
    private val fromCity: String?,
    private val toCity: String?,
) : FragmentScreen {

    override fun createFragment(factory: FragmentFactory): Fragment =
        DriverAppIntercityAddOfferFragment.newInstance(fromCity, toCity)

    companion object
}
