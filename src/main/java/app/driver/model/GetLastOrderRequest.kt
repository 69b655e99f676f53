/*
 * Carries a sorting mode and ViewMode source, plus optional city, coordinates, speed and filter.
 */
package app.driver.model

data class GetLastOrderRequest(
    val sortingMode: String,
    val cityId: Int?,
    val latitude: Double?,
    val longitude: Double?,
    val speed: Float?,
    val filterId: Int?,
    val source: ViewMode
)
