package app.order.state

/** The server refused the order; params holds the fields of its answer (title, message, ...). */
data class FailureAction(val params: Map<*, *>) : OrderAction()
