package app.order.state

/** The passenger completed the order's confirmation (sent after AddOrderAction); analytics log the click. */
object CreateOrderAction : OrderAction()
