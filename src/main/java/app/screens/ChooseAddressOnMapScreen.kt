/*
 * Navigation screen for choosing an address on a map. It carries the point type and starting
 * location and passes them to ChooseAddressFragments.newInstance when the fragment is needed.
 */
package app.screens

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.obsazo.taxi.rides.core.data.data.AddressType
import com.obsazo.taxi.rides.core.data.data.Location
import app.common.emptyString
import chooseaddress.ChooseAddressFragments

data class ChooseAddressOnMap(
    val pointType: AddressType,
    val location: Location,
) : FragmentScreen {

    /**
     * The third argument is always an empty string, and the given factory is unused.
     */
    override fun createFragment(factory: FragmentFactory) = ChooseAddressFragments.newInstance(
        pointType, location, String.emptyString()
    )
}
