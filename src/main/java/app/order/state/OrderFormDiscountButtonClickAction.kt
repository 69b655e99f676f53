package app.order.state

/** The passenger taps the form's discount button. */
object OrderFormDiscountButtonClickAction : OrderAction()
