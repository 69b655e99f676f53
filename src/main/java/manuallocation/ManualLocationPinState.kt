/*
 * Describes how the map pin is drawn: its title visibility, its drag direction, its background
 * resource, and whether the address lookup found nothing.
 */
package manuallocation

import app.pin.DragDirection
import com.obsazo.taxi.rides.map_elements.pin.PinTitleState

data class ManualLocationPinState(
    val titleState: PinTitleState = PinTitleState.Hidden,
    val pinState: DragDirection = DragDirection.DOWN,
    // resource id
    val pinBackground: Int = 2131099680,
    val isAddressNotFound: Boolean = false,
)
