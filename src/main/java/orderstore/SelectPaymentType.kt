package orderstore

import app.order.state.OrderAction
import app.order.PaymentMethod
import java.math.BigDecimal

/** The passenger chose how to pay, and [cashLimit] is the price set with it; [isError] tells the choice can't be used. */
data class SelectPaymentType(
    val paymentMethod: PaymentMethod,
    val cashLimit: BigDecimal?,
    val isError: Boolean,
) : OrderAction()
