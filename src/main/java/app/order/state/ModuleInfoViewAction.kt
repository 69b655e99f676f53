package app.order.state

/** The info of another module's order type is shown. */
object ModuleInfoViewAction : OrderAction()
