package app.order.state

/** The passenger asks for the tariffs from the summary card. */
object ShowTariffs : OrderAction()
