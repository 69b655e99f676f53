package orderstore

import app.order.state.OrderAction
import app.payment.PaymentItem

/** Asks to show these payment methods to choose from. */
data class ShowPaymentMethods(val paymentMethods: List<PaymentItem>) : OrderAction()
