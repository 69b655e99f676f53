package orderstore

import app.order.state.OrderAction

/** Asks to show the order types. */
object ShowOrderTypes : OrderAction()
