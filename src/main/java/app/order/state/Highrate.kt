package app.order.state

import app.driver.model.OrderResult

/** The server took the order: its answer, which holds the new order (its id) as JSON. */
data class Highrate(val result: OrderResult) : OrderAction()
