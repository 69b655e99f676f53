/*
 * Pairs an order string with an arrival time, both stored as plain strings.
 */
package app.driver.model

data class SetOrderStatus(
    val order: String,
    val arrivalTime: String
)
