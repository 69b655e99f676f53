package app.order.state

import app.payment2.PriceState

/** Opens the payment method choice with the trip's price state. */
data class ShowTripStateAction(val priceState: PriceState) : OrderAction()
