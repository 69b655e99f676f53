/*
 * UI command to open the choose-address-on-map screen for a given address type, passing a location
 * along.
 */
package app.di.order

import com.obsazo.taxi.rides.core.data.data.AddressType
import com.obsazo.taxi.rides.core.data.data.Location

data class NavigateToChooseAddressOnMapScreen(
    val addressType: AddressType,
    val location: Location,
) : UiCommand()
