package orderstore

import app.order.state.OrderAction

/** The route on the map was shown or hidden. */
data class OrderRouteVisibilityChanged(val isShown: Boolean) : OrderAction()
