package cyvaRa

/**
 * Shows a short error message (a toast) on the bidding screen, e.g. after a payment timeout.
 */
data class ShowErrorMessage(val message: String) : TenderBiddingContract
