package app.order.state

/** A deeplink asks to open the discount. */
object ShowDiscountAction : OrderAction()
