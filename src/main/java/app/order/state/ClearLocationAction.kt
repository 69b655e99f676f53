package app.order.state

/** The passenger clears the pin's address: the landing point picker empties. */
object ClearLocationAction : OrderAction()
