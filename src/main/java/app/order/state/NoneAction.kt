package app.order.state

/** Emitted where a choice leads to no change. */
object NoneAction : OrderAction()
