package app.ride.map

import com.obsazo.taxi.rides.core.data.data.Location
import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand

/**
 * Asks the screen to pick the address at this location (the current one, or the best known).
 */
class CurrentLocationEvent(val location: Location?) : ViewCommand
