package app.order.state

/** The passenger clears the form. */
object ClearFormAction : OrderAction()
