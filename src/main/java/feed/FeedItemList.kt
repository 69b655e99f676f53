package feed

import app.payment.PaymentItem

/**
 * The payment methods the server offers for an order type once a payment is chosen, in its order.
 */
data class FeedItemList(val items: List<PaymentItem>)
