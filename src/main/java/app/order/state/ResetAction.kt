package app.order.state

/** Sent when the order request starts listening: clears the last request's error and result. */
object ResetAction : OrderAction()
