package cyvaRa

/**
 * The bid was declined or expired: the bidding screen reports its expired-bid snackbar.
 */
object DismissEvent : TenderBiddingContract
