package app.util2

import com.obsazo.taxi.rides.core.data.data.Location

/**
 * Distances on the map between the app's locations.
 */
object GeoCalculator {

    /**
     * Whole meters from [from] to the point at [latitude], [longitude], over the WGS84 ellipsoid.
     */
    fun distanceTo(from: Location, latitude: Double, longitude: Double): Int =
        from.distanceTo(Location(latitude, longitude)).toInt()
}
