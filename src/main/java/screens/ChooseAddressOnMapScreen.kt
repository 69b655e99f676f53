/*
 * Cicerone fragment screen that builds the address-choosing fragment from a point type and an
 * optional location.
 */
package screens

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.obsazo.taxi.rides.core.data.data.AddressType
import com.obsazo.taxi.rides.core.data.data.Location
import address.ChooseAddressFragments
import app.common.emptyString

data class ChooseAddressOnMapScreen(
    private val pointType: AddressType,
    private val location: Location?
) : FragmentScreen {

    override fun createFragment(factory: FragmentFactory): Fragment {
        // The third argument is fixed to String.emptyString(), so callers cannot set it through
        // this screen.
        return ChooseAddressFragments.newInstance(pointType, location, String.emptyString())
    }
}
