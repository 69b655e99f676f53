/*
 * Carries one Address as a ViewCommand, with the same shape as AddressItem.
 */
package app.ride.map

import app.address.model.Address
import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand

class LocationItem(val address: Address) : ViewCommand
