package app.order.state

/** The form is ready: its first state, its map and its views all are. */
object FormReadyAction : OrderAction()
