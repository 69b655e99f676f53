package app.order.state

/** The form shows its error (a field the order can't go without). */
object ShowFormErrorAction : OrderAction()
