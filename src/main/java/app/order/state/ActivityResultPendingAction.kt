package app.order.state

/** The location permission was asked for; the departure waits for the answer. */
object ActivityResultPendingAction : OrderAction()
