/*
 * Carries one OrderType as the only value of this OrderAction.
 */
package app.order.state

import app.order.OrderType

data class ShowOrderTypeDescriptionAction(val type: OrderType) : OrderAction()
