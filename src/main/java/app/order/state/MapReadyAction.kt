package app.order.state

/** The map is ready (one of the three signs that the form is ready). */
object MapReadyAction : OrderAction()
