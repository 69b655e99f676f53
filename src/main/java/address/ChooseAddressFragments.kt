package address

import androidx.fragment.app.Fragment
import com.obsazo.taxi.rides.core.data.data.AddressType
import com.obsazo.taxi.rides.core.data.data.Location
import com.obsazo.taxi.rides.feature.choose_address_map.ui.ChooseAddressOnMapFlowFragment

/**
 * Builds the choose-address-on-map flow for the map screens; these callers never switch pickup
 * points off.
 */
object ChooseAddressFragments {
    fun newInstance(addressType: AddressType, location: Location?, overriddenTitle: String?): Fragment =
        ChooseAddressOnMapFlowFragment.newInstance(addressType, location, overriddenTitle, false)
}
