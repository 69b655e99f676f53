package orderstore

import app.order.state.OrderAction

/** Asks to show how the price is made up. */
object ShowPriceInfo : OrderAction()
