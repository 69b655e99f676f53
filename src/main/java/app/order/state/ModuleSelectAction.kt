package app.order.state

import app.order.OrderType

/** The passenger picks an order type of another module. */
data class ModuleSelectAction(val module: OrderType) : OrderAction()
