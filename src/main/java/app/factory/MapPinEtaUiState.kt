/*
 * Immutable state for the map pin's ETA badge: whether it shows, its minute count, which point
 * dots are visible, the pin's drag direction and the title state.
 */
package app.factory

import app.pin.DragDirection
import com.obsazo.taxi.rides.map_elements.pin.PinTitleState

data class MapPinEtaUiState(
    val needShow: Boolean,
    val minutes: Int,
    val isLargePointVisible: Boolean,
    val isSmallPointVisible: Boolean,
    val pinState: DragDirection,
    val pinTitleState: PinTitleState,
) {
    companion object {
        private val DEFAULT = MapPinEtaUiState(
            false,
            0,
            false,
            false,
            DragDirection.DOWN,
            PinTitleState.Hidden
        )
    }

}
