/*
 * An order action that carries only an OrderType value.
 */
package app.order.state

import app.order.OrderType

data class AverageTaxiPriceAfterOrderTypeChangedAction(val orderType: OrderType) : OrderAction()
