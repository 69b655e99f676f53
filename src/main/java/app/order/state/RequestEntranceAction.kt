package app.order.state

/** The passenger opens the entrance field. */
object RequestEntranceAction : OrderAction()
