package app.order.state

/** A deeplink asks to open the card binding. */
object ShowBindCardAction : OrderAction()
