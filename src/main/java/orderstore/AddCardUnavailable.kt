package orderstore

import app.order.state.OrderAction

/** The add-card page could not be had (blank address or a failed request). */
object AddCardUnavailable : OrderAction()
