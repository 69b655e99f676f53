package app.driver.model

/**
 * The polling interval and locations arrive together; locations may be an empty list.
 */
data class GetDriverLocationData(
    val pollingInterval: Long,
    val locations: List<DriverLocation>
)
