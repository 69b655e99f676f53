package app.order.state

import java.math.BigDecimal

/** The passenger changed the price: to the recommended one (isRecPrice) or to a price of their own. */
data class ChangeCityAction(val price: BigDecimal?, val isRecPrice: Boolean) : OrderAction()
