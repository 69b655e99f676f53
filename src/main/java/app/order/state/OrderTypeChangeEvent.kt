package app.order.state

/** The list of order types changed: the form checks that its type is still the one to select. */
object OrderTypeChangeEvent : OrderAction()
