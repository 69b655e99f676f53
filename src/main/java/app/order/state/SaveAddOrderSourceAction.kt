/*
 * Order action that wraps a single OrderSource value.
 */
package app.order.state

import app.order.OrderSource

data class SaveAddOrderSourceAction(
    val source: OrderSource
) : OrderAction()
