/*
 * Query fields for last intercity orders, paged by limit and offset.
 */
package app.driver.model

data class IntercityGetLastOrderRequest(
    val type: String,
    val cityId: Int?,
    val toCityId: Int?,
    val departureDate: String?,
    val limit: Int,
    val offset: Int
)
