package orderstore

import app.order.state.OrderAction

/** The form's pending deeplink was opened. */
object DeeplinkHandled : OrderAction()
