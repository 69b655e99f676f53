/*
 * Order action that wraps a single OrderType value.
 */
package app.order.state

import app.order.OrderType

data class SelectOrderTypeAction(
    val type: OrderType
) : OrderAction()
