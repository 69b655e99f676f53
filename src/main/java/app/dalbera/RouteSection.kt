/*
 * Models a straight segment between two GeoPoint2 ends and gives its flat length, midpoint and
 * interpolated points as Location values. Distance and midpoint are lazy, so each is computed once
 * on first read.
 */
package app.dalbera

import app.driver.model.GeoPoint2
import logging.Logger as Logger2
import com.obsazo.taxi.rides.core.data.data.Location
import kotlin.math.pow
import kotlin.math.sqrt

data class RouteSection(
    private val start: GeoPoint2,
    private val end: GeoPoint2,
) {
    /**
     * Treats latitude and longitude as flat axes, so the result is in degrees: ends (0,0) and
     * (3,4) give 5.0.
     */
    val distance: Double by lazy { computeDistance(this) }
    val midpoint: Location by lazy { computeMidpoint(this) }

    fun pointAt(ratio: Double): Location {
        // Out-of-range ratios are clamped and only logged
        val clampedRatio = ratio.coerceIn(0.0, 1.0)
        // Logs only when clamping changed the ratio; 1.5 becomes 1.0 and yields the end point.
        if (clampedRatio != ratio) {
            Logger2.log("Ratio should be in [0, 1], actual: $ratio")
        }

        return Location(
            lerp(start.latitude, end.latitude, clampedRatio),
            lerp(start.longitude, end.longitude, clampedRatio)
        )
    }

    /**
     * t = 0 returns a, t = 1 returns b, and t = 0.5 returns their average.
     */
    private fun lerp(a: Double, b: Double, t: Double): Double = a * (1 - t) + b * t


    override fun toString(): String {
        return "RouteSection(a=$start, b=$end)"
    }

    companion object {
        @JvmStatic
        private fun computeDistance(section: RouteSection): Double {
            return sqrt(
                (section.end.longitude - section.start.longitude).pow(2.0) +
                        (section.end.latitude - section.start.latitude).pow(2.0)
            )
        }

        @JvmStatic
        private fun computeMidpoint(section: RouteSection): Location {
            return Location(
                (section.start.latitude + section.end.latitude) / 2.0,
                (section.start.longitude + section.end.longitude) / 2.0
            )
        }
    }
}
