package app.order.state

/** The passenger swaps two of the route's destinations (by their indices). */
data class SwapDestinationsAction(val firstIndex: Int, val secondIndex: Int) : OrderAction()
