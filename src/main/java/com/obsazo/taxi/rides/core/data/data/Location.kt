package com.obsazo.taxi.rides.core.data.data

import java.io.Serializable

data class Location(
    val latitude // Широта
    : Double,
    val longitude // Долгота
    : Double,
    val bearing // Курс (0-360)
    : Float,
    val accuracy // Точность
    : Float,
    val speed // Скорость в метрах/сек
    : Float = 0f,
    val altitude // Высота
    : Double = 0.0,
) : Serializable {
    /**
     * All fields zero, which places this point at latitude 0, longitude 0.
     */
    constructor() : this(0.0, 0.0, 0f, 0f, 0f, 0.0)

    constructor(latitude: Double, longitude: Double) : this(latitude, longitude, 0f, 0f, 0f, 0.0)

    /**
     * Constructor that copies values from a Location.
     * NaN bearing and accuracy become 0.
     * @param location
     */
    constructor(location: android.location.Location) : this(
        location.latitude,
        location.longitude,
        if (java.lang.Float.isNaN(location.bearing)) 0f else location.bearing,
        if (java.lang.Float.isNaN(location.accuracy)) 0f else location.accuracy,
        location.speed,
        location.altitude
    ) {
    }

    /**
     * Calculates initial bearing to another location
     *
     * @param location coordinates of the target location
     */
    fun bearingTo(location: Location): Float {
        // Only coordinates are copied, so altitude, speed and accuracy do not affect the result.
        val here = android.location.Location("")
        here.latitude = latitude
        here.longitude = longitude
        val there = android.location.Location("")
        there.latitude = location.latitude
        there.longitude = location.longitude
        // Platform result is degrees east of true north in (-180, 180], unlike the 0-360 bearing
        // field.
        return here.bearingTo(there)
    }

    /**
     * Calculates distance between two Location objects
     * @param location
     * @return the approximate distance in meters
     */
    fun distanceTo(location: Location): Float {
        val here = android.location.Location("")
        here.latitude = latitude
        here.longitude = longitude
        val there = android.location.Location("")
        there.latitude = location.latitude
        there.longitude = location.longitude
        // Meters over the WGS84 ellipsoid.
        return here.distanceTo(there)
    }

    override fun toString(): String {
        return "$latitude $longitude"
    }

    companion object {
        /**
         * Fixed so earlier serialized instances still deserialize; changing it makes them fail
         * with InvalidClassException.
         */
        private const val serialVersionUID = 8774581285045031941L
    }
}
