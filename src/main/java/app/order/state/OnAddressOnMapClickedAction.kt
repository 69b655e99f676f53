/*
 * Form action for a click on a map address, where the selected location may be null.
 */
package app.order.state

import com.obsazo.taxi.rides.core.data.data.AddressType
import com.obsazo.taxi.rides.core.data.data.Location

data class OnAddressOnMapClickedAction(val addressType: AddressType, val selectedAddressLocation: Location?) : FormAction()
