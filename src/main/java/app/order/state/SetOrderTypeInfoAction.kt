package app.order.state

import order.type.OrderTypeInfo

/** The details of the order type with this id arrived; orderTypeChanged when the type was just switched. */
data class SetOrderTypeInfoAction(
    val orderTypeId: String,
    val orderTypeInfo: OrderTypeInfo?,
    val orderTypeChanged: Boolean,
) : OrderAction()
