package orderstore

import app.order.state.OrderAction

/** Asks to show what the count ([count]) means. */
data class ShowCountInfo(val count: Int) : OrderAction()
