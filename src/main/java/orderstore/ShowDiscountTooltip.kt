package orderstore

import app.order.state.OrderAction

/** Asks to show the add-a-card discount tooltip. */
object ShowDiscountTooltip : OrderAction()
