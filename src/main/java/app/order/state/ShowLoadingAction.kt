package app.order.state

/** The form shows that it is loading. */
object ShowLoadingAction : OrderAction()
