package cyvaRa

/**
 * Loading state of the bid request; cancelable tells the parent dialog whether it may be closed.
 */
data class ShowLoading(val cancelable: Boolean) : TenderBiddingContract
