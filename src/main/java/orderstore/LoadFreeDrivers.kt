package orderstore

import app.order.state.OrderAction

/** Asks for the free drivers around the pickup point. */
object LoadFreeDrivers : OrderAction()
