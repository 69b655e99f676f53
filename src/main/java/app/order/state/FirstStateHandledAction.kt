package app.order.state

/** The form showed its first state (one of the three signs that it is ready). */
object FirstStateHandledAction : OrderAction()
