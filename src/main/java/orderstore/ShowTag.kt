package orderstore

import app.order.state.OrderAction

/** Asks to show the tag's details. */
data class ShowTag(val tag: String) : OrderAction()
