package app.order.state

/** The passenger opens the date picker of the form (an order for later). */
object OpenDatePickerAction : OrderAction()
