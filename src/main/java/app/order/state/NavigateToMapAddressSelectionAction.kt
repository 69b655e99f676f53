/*
 * Form action that opens map address selection for an address type at a location that is always
 * given.
 */
package app.order.state

import com.obsazo.taxi.rides.core.data.data.AddressType
import com.obsazo.taxi.rides.core.data.data.Location

data class NavigateToMapAddressSelectionAction(
    val addressType: AddressType,
    val selectedAddressLocation: Location
) : FormAction()
