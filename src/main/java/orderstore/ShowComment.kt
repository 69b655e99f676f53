package orderstore

import app.order.state.OrderAction

/** The passenger's comment to the driver. */
data class ShowComment(val comment: String?) : OrderAction()
