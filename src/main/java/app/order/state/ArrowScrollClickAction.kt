package app.order.state

/** The passenger taps the arrow that scrolls the form. */
object ArrowScrollClickAction : OrderAction()
