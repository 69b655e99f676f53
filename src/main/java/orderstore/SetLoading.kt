package orderstore

import app.order.state.OrderAction

/** The form shows or hides its loading state. */
data class SetLoading(val isLoading: Boolean) : OrderAction()
