package app.order.state

import app.order.OrderType

/** The selected order type is put again (its details changed). */
data class UpdateOrderTypeAction(val type: OrderType) : OrderAction()
