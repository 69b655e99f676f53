package app.order.state

/** The passenger clears the route (departure and destinations). */
object ClearAction : OrderAction()
