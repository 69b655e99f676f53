package orderstore

import app.order.state.OrderAction

/** The add-card page at [url] is to open. */
data class OpenAddCard(val url: String) : OrderAction()
