/*
 * Interpolates between two coordinates along the great circle through them, on a unit sphere, for
 * the marker move animations.
 */
package map.marker

import com.obsazo.taxi.rides.core.data.data.Location

import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

object GeoInterpolator {

    /**
     * @return угол, заданный двумя точками в радианах
     */
    private fun centralAngle(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double =
        2.0 * asin(sqrt((sin((lat1 - lat2) / 2)).pow(2.0) + cos(lat1) * cos(lat2) * (sin((lon1 - lon2) / 2)).pow(2.0)))

    fun interpolate(fraction: Float, from: Location, to: Location): Location {
        val lat1 = Math.toRadians(from.latitude)
        val lon1 = Math.toRadians(from.longitude)
        val lat2 = Math.toRadians(to.latitude)
        val lon2 = Math.toRadians(to.longitude)

        val cosLat1 = cos(lat1)
        val cosLat2 = cos(lat2)

        val angle = centralAngle(lat1, lon1, lat2, lon2)
        val sinAngle = sin(angle)
        // A near-zero sine means the points coincide or are almost opposite, and the weights would
        // then divide by nearly zero. In that case the start point is returned unchanged.
        if (sinAngle < 0.000001) {
            return from
        }
        // Fraction 0 gives a=1 and b=0. Between (0, 0) and (0, 90) at fraction 0.5, both weights
        // are about 0.707, which gives (0, 45).
        val a = sin((1 - fraction) * angle) / sinAngle
        val b = sin(fraction * angle) / sinAngle

        val x: Double = a * cosLat1 * cos(lon1) + b * cosLat2 * cos(lon2)
        val y: Double = a * cosLat1 * sin(lon1) + b * cosLat2 * sin(lon2)
        val z: Double = a * sin(lat1) + b * sin(lat2)

        val interpolationLatitude = atan2(z, sqrt(x * x + y * y))
        val interpolationLongitude = atan2(y, x)
        // Only latitude and longitude are set on the result.
        return Location(Math.toDegrees(interpolationLatitude), Math.toDegrees(interpolationLongitude))
    }
}
