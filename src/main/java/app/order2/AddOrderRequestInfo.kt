/*
 * Pairs a params string with a timestamp as one immutable value.
 */
package app.order2

data class AddOrderRequestInfo(
    val params: String, val timestamp: Long
)
