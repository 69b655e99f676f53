package app.order.state

/** Asks the form to refresh its suggestions with no other change. */
object EmptyAction2 : OrderAction()
