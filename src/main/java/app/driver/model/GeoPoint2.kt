package app.driver.model

/**
 * A point of a route, in degrees.
 */
data class GeoPoint2(
    val latitude: Double,
    val longitude: Double
)
