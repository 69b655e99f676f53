package app.order.state

/** The passenger taps the form's share button. */
object ShareClickAction : OrderAction()
