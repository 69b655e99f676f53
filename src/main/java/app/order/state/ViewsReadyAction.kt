package app.order.state

/** The form's views are laid out (one of the three signs that the form is ready). */
object ViewsReadyAction : OrderAction()
