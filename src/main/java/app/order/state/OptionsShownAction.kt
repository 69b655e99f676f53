package app.order.state

/** The map's options were shown to the passenger. */
object OptionsShownAction : OrderAction()
