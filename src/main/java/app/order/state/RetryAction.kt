package app.order.state

/** The price row's taps (its price, currency and action) and a stop added from the summary card ask for the price
 *  again: the set-price dialog, as the view model's ShowPaymentSheet does. */
typealias RetryAction = RequestPriceAction
