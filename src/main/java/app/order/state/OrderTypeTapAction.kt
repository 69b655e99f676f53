package app.order.state

/** The passenger taps an order type. */
object OrderTypeTapAction : OrderAction()
