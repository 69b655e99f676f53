package app.order.state

/** The passenger chose to order (the interactor reported the order click). */
object OrderClickedAction : OrderAction()
