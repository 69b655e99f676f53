package app.order.state

/** The passenger (or a deeplink) picks the order type with this id. */
data class FormFieldChangeEvent(val orderTypeId: String) : OrderAction()
