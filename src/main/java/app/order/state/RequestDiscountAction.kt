package app.order.state

/** Asks for the discount panel (add a card, or pick the card the discount is for). */
object RequestDiscountAction : OrderAction()
