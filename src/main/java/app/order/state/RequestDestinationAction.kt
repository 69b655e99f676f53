package app.order.state

/** The passenger asks to choose the destination (OrderFormBinder2 opens the address input). */
object RequestDestinationAction : OrderAction()
