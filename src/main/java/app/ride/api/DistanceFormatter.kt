/*
 * Declares text formatting of distances given in whole meters and their conversion to miles or
 * kilometers.
 */
package app.ride.api

interface DistanceFormatter {
    fun formatDistance(meters: Int): String

    fun formatDistanceCompact(meters: Int): String

    fun getDistanceInMiles(meters: Int): Double

    fun getDistanceInKilometers(meters: Int): Double

    fun isMetric(): Boolean
}
