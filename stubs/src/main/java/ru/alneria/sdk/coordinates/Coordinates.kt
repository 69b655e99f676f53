// Stand-in for the map SDK's native engine (a renderer, not rebuilt here): geographic points,
// angles and rectangles, and the sphere geometry the engine computes (distance, bearing, move).
package ru.alneria.sdk.coordinates

import ru.alneria.sdk.Meter
import ru.alneria.sdk.geometry.Elevation
import ru.alneria.sdk.geometry.GeoPointWithElevation
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/** Degrees. */
data class Latitude(val value: Double)

/** Degrees. */
data class Longitude(val value: Double)

/** Degrees clockwise from north. */
data class Bearing(val value: Double)

data class GeoPoint(val latitude: Latitude, val longitude: Longitude) {
    constructor(latitude: Double, longitude: Double) : this(Latitude(latitude), Longitude(longitude))
}

data class GeoRect(val southWestPoint: GeoPoint, val northEastPoint: GeoPoint)

fun GeoPoint.withElevation(elevation: Elevation): GeoPointWithElevation =
    GeoPointWithElevation(latitude = latitude, longitude = longitude, elevation = elevation)

/** Distance to [point] over the earth's surface. */
fun GeoPoint.distance(point: GeoPoint): Meter = Meter(CoordinatesGlobal.calculateDistance(this, point).toFloat())

object CoordinatesGlobal {
    private const val EARTH_RADIUS_M = 6_371_008.8

    /** Great-circle distance in metres. */
    @JvmStatic
    fun calculateDistance(point1: GeoPoint, point2: GeoPoint): Double {
        val lat1 = Math.toRadians(point1.latitude.value)
        val lat2 = Math.toRadians(point2.latitude.value)
        val dLat = lat2 - lat1
        val dLon = Math.toRadians(point2.longitude.value - point1.longitude.value)
        val a = sin(dLat / 2) * sin(dLat / 2) + cos(lat1) * cos(lat2) * sin(dLon / 2) * sin(dLon / 2)
        return 2 * EARTH_RADIUS_M * asin(sqrt(a.coerceIn(0.0, 1.0)))
    }

    /** Initial bearing from [point1] towards [point2]. */
    @JvmStatic
    fun calculateBearing(point1: GeoPoint, point2: GeoPoint): Bearing {
        val lat1 = Math.toRadians(point1.latitude.value)
        val lat2 = Math.toRadians(point2.latitude.value)
        val dLon = Math.toRadians(point2.longitude.value - point1.longitude.value)
        val y = sin(dLon) * cos(lat2)
        val x = cos(lat1) * sin(lat2) - sin(lat1) * cos(lat2) * cos(dLon)
        return Bearing((Math.toDegrees(atan2(y, x)) + 360.0) % 360.0)
    }

    /** The point [meters] away from [point] along [bearing]. */
    @JvmStatic
    fun move(point: GeoPoint, bearing: Bearing, meters: Float): GeoPoint {
        val d = meters / EARTH_RADIUS_M
        val b = Math.toRadians(bearing.value)
        val lat1 = Math.toRadians(point.latitude.value)
        val lon1 = Math.toRadians(point.longitude.value)
        val lat2 = asin(sin(lat1) * cos(d) + cos(lat1) * sin(d) * cos(b))
        val lon2 = lon1 + atan2(sin(b) * sin(d) * cos(lat1), cos(d) - sin(lat1) * sin(lat2))
        return GeoPoint(Math.toDegrees(lat2), (Math.toDegrees(lon2) + 540.0) % 360.0 - 180.0)
    }
}
