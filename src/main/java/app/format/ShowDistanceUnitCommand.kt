package app.format

import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand

/** Open the distance unit dialog with the configured unit (empty when none is set) selected. */
data class ShowDistanceUnitCommand(val distanceUnit: String) : ViewCommand
