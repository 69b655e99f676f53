package orderstore

import app.order.state.OrderAction
import order.type.OrderTypeInfo

/** The selected order type's details (payment methods, wishes) came from the server. */
data class OrderTypeInfoLoaded(
    val info: OrderTypeInfo,
    val needFreeDrivers: Boolean,
    val orderTypeId: String,
) : OrderAction()
