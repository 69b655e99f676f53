/*
 * Holds a list of Order items together with a hasMore flag.
 */
package app.driver.model

data class DriverOrders(
    val items: List<Order>,
    val hasMore: Boolean
)
