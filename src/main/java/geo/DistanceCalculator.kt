package geo

import android.location.Location

/**
 * Distances in whole metres from a location to a point given by its coordinates. The float metres
 * of Location.distanceTo are truncated, so 152.9 m becomes 152.
 */
class DistanceCalculator {

    fun computeDistance(from: Location, latitude: Double, longitude: Double): Int {
        val to = Location("")
        to.latitude = latitude
        to.longitude = longitude
        return from.distanceTo(to).toInt()
    }

    fun computeDistanceTo(from: com.obsazo.taxi.rides.core.data.data.Location, latitude: Double, longitude: Double): Int {
        val location = Location("")
        location.latitude = from.latitude
        location.longitude = from.longitude
        return computeDistance(location, latitude, longitude)
    }

    companion object {
        val instance = DistanceCalculator()

        /** Whole metres between two points; a missing coordinate counts as 0. */
        fun distanceBetween(latitude: Double, longitude: Double, toLatitude: Double?, toLongitude: Double?): Int =
            instance.computeDistance(Location("").also { it.latitude = latitude; it.longitude = longitude }, toLatitude ?: 0.0, toLongitude ?: 0.0)
    }
}
