// Stand-in for the map SDK's native engine (a renderer, not rebuilt here): the contract between the engine and
// the location sources the app or the SDK hands it.
package ru.alneria.sdk.positioning

import android.location.Location

enum class DesiredAccuracy {
    LOW,
    MEDIUM,
    HIGH,
}

/** Receives locations and the availability of a source. */
interface LocationChangeListener {
    fun onLocationChanged(locations: Array<out Location>)
    fun onAvailabilityChanged(availability: Boolean)
}

/** A source of locations the engine switches on and off. */
interface LocationSource {
    fun activate(listener: LocationChangeListener)
    fun deactivate()
    fun setDesiredAccuracy(accuracy: DesiredAccuracy)
}

/** Receives the compass heading. */
interface MagneticChangeListener {
    fun onValueChanged(heading: Double, accuracy: Double?, timestampNanos: Long)
}

/** Heading in degrees clockwise from north, from the azimuth of an orientation vector (radians). */
fun toHeading(orientationVector: FloatArray): Double =
    (Math.toDegrees(orientationVector[0].toDouble()) + 360.0) % 360.0

/** Speed over ground, metres per second. */
data class GroundSpeed(val value: Double)

/** A location as the engine reports it to the navigator. */
data class Location(
    val coordinates: ru.alneria.sdk.coordinates.GeoPoint,
    val accuracy: Double = 0.0,
    val altitude: Double? = null,
    val course: ru.alneria.sdk.coordinates.Bearing? = null,
    val groundSpeed: GroundSpeed? = null,
    val timestamp: ru.alneria.sdk.Duration = ru.alneria.sdk.Duration.ZERO,
)
