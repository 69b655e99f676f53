package app.order.state

/** The passenger taps the default payment method. */
object DefaultPaymentClickAction : OrderAction()
