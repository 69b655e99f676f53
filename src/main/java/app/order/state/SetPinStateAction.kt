package app.order.state

import app.pin.DragDirection

/** Sets the pin's drag state (lifted, dropped, settled on a landing point). */
data class SetPinStateAction(val direction: DragDirection) : OrderAction()
