package orderstore

import app.order.state.OrderAction
import order.type.OrderTypeInfo

/**
 * The selected order type's details (payment methods, wishes) came from the server; needFreeDrivers when the
 * form chose the type (not auto-selected), the load OrderFormBinder reads as SetOrderTypeInfoAction to ask the
 * type's price.
 */
data class OrderTypeInfoLoaded(
    val info: OrderTypeInfo,
    val needFreeDrivers: Boolean,
    val orderTypeId: String,
) : OrderAction()
