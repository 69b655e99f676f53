package orderstore

import app.order.state.OrderAction

/** The form's view model started. */
object OrderInit : OrderAction()
