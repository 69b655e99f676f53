package tracking

/**
 * Where a payment action was started, for analytics: the offer-price dialog or the payment-methods
 * list.
 */
enum class ActionPlace {
    OFFER_PRICE,
    PAYMENT_METHODS
}
