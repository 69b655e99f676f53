package app.order.state

/** The pin's address lookup started or failed: the pin shows no address until it resolves. */
object PinResetAction : OrderAction()
