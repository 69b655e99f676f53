package app.order.state

/** The passenger asks to set the price (OrderFormBinder2 opens the set-price dialog). */
object RequestPriceAction : OrderAction()
