package app.order.state

/** The form stops showing that it is loading. */
object HideLoadingAction : OrderAction()
