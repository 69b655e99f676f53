package orderstore

import app.order.state.OrderAction
import app.payment.PaymentItem

/** The passenger picked this payment item of the order type. */
data class SelectPaymentItem(val paymentItem: PaymentItem) : OrderAction()
