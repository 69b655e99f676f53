package app.route

import com.obsazo.taxi.rides.core.data.data.Location

/**
 * A line straight from [from] to [to], its points evenly spaced in latitude and longitude.
 */
class StraightLine(val from: Location, val to: Location) : RouteLine {

    override fun describe(): String = "${from.latitude},${from.longitude}-${to.latitude},${to.longitude}"

    override fun sample(samples: Int): List<Location> = (0..samples).map {
        val fraction = if (samples == 0) 0.0 else it.toDouble() / samples
        Location(from.latitude + (to.latitude - from.latitude) * fraction, from.longitude + (to.longitude - from.longitude) * fraction)
    }
}
