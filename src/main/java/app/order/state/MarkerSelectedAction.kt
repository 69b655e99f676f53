package app.order.state

/** A route marker was selected on the map. */
object MarkerSelectedAction : OrderAction()
