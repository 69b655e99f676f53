package app.order.state

/** The passenger asks to add a stop on the way (OrderFormBinder2 opens the address input). */
object RequestStopoverAction : OrderAction()
