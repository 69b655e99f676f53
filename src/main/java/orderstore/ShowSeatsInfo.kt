package orderstore

import app.order.state.OrderAction

/** Asks to show the seats ([seatsCount]) of this kind. */
data class ShowSeatsInfo(val type: Int, val seatsCount: Int) : OrderAction()
