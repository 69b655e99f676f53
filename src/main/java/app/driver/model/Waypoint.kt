/*
 * Holds route status, toll data and optional geo points; duration and distance default to 0.
 */
package app.driver.model

/**
 * Модель точки маршрута
 */
data class Waypoint(
    val status: String,
    val duration: Int = 0,
    val distance: Int = 0,
    val tollsState: String? = null,
    val tollCost: TollCost? = null,
    val points: List<GeoPoint2>?
) {
    /**
     * Case-insensitive match on "present"; a null tollsState gives false.
     */
    fun isTollsPresent(): Boolean = "present".equals(tollsState, ignoreCase = true)
}
