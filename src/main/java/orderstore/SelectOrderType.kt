package orderstore

import app.order.state.OrderAction

/** The passenger picked the order type with this id. */
data class SelectOrderType(val orderTypeId: String) : OrderAction()
