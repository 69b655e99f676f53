package app.order.state

/** The passenger confirmed the order on the map's card. */
object ConfirmClickedAction : OrderAction()
