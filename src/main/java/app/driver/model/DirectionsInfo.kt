package app.driver.model

/**
 * One intercity direction with offers: the two cities as JSON text and the number of offers.
 */
data class DirectionsInfo(
    val city: String,
    val toCity: String,
    val offerCount: String
)
