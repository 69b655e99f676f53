package orderstore

import app.order.state.OrderAction

/** The order type's details are (re)loading, or no longer are when [isLoading] is false. */
data class OrderTypeLoading(val isLoading: Boolean = false) : OrderAction()
