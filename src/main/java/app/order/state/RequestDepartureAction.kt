package app.order.state

/** The passenger asks to choose the pickup address (OrderFormBinder2 opens the address input). */
object RequestDepartureAction : OrderAction()
