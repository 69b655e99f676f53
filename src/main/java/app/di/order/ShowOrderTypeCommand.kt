/*
 * UI command carrying the order type for the view to show.
 */
package app.di.order

import app.order.OrderType

class ShowOrderTypeCommand(orderType: OrderType) : UiCommand() {
    val orderType: OrderType

    init {
        this.orderType = orderType
    }
}
