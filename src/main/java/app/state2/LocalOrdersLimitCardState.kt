package app.state2

/**
 * The card state provided to the orders limit card's parts (see OrdersLimitCardStateHolder).
 */
val LocalOrdersLimitCardState = OrdersLimitCardStateHolder.getOrdersLimitCardState()
