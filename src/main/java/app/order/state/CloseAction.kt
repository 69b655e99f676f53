package app.order.state

/** The passenger closed the form's top panel. */
object CloseAction : OrderAction()
