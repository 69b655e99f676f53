package orderstore

import app.order.state.OrderAction
import tracking.ActionPlace

/** A place of the form that analytics track came into view. */
data class ActionPlaceShown(val actionPlace: ActionPlace) : OrderAction()
