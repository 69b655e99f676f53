/*
 * Describes a location update request: interval, minimum displacement and an optional fast
 * interval.
 */
package app.geo

/**
 * LocationManagerSource multiplies interval by 1000, so it is in seconds; fastInterval defaults to
 * the same value.
 */
data class LocRequest(
        val interval: Int,
        val smallestDisplacement: Float,
        val fastInterval: Int = interval
)
