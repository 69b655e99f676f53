/*
 * Form action carrying a new order type along with address and autobid flags.
 */
package app.order.state

import app.order.OrderType

data class ChangeOrderTypeAction(
    val type: OrderType,
    val showFullAddress: Boolean?,
    val isAutobidEnabled: Boolean
) : FormAction()
