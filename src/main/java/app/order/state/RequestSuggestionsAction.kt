package app.order.state

/** Asks for the destinations the form suggests. */
object RequestSuggestionsAction : OrderAction()
