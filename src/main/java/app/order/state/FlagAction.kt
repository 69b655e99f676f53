package app.order.state

/** Switches the form's global loading flag (off once the order type changed or the order was sent). */
data class FlagAction(val isLoading: Boolean) : OrderAction()
