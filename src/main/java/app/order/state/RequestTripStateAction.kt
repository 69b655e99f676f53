package app.order.state

/** The passenger opens the trip's price details (the price state of the form). */
object RequestTripStateAction : OrderAction()
