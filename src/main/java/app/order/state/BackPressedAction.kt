package app.order.state

/** The passenger pressed back on the form's map. */
object BackPressedAction : OrderAction()
