/*
 * Screen command carrying the location the user picked.
 */
package app.addressselection2

import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand
import app.places.LocationItem as LocationItem

class AddressSelectedState(val address: LocationItem) : ViewCommand
