package app.order.state

/** A link tapped in a banner on the form. */
data class OpenUrlAction(val url: String) : OrderAction()
