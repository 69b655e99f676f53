/*
 * Form action with a nullable price and a deeplink flag that defaults to false.
 */
package app.order.state

import java.math.BigDecimal

data class PriceChangeAction(
    val price: BigDecimal?,
    val isDeeplinkPrice: Boolean = false
) : FormAction()
