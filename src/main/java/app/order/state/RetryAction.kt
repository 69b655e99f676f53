package app.order.state

/** Asks the form to load the trip's price and details again (a retry button, or after a change). */
object RetryAction : OrderAction()
