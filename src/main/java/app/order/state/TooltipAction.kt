package app.order.state

import app.order.RideItem

/** Shows the form's tooltip for the given item. */
data class TooltipAction(val item: RideItem) : OrderAction()
