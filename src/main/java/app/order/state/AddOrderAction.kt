/*
 * Order action with optional extra parameters and price, both null by default.
 */
package app.order.state

import java.math.BigDecimal

data class AddOrderAction(
    val additionalParams: Map<*, *>? = null,
    val price: BigDecimal? = null,
    ) : OrderAction()
