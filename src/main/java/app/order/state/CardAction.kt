package app.order.state

/** The passenger taps the card (payment) button of the form. */
object CardAction : OrderAction()
