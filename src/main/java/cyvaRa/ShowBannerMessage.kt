package cyvaRa

/**
 * A photo-check banner message from the bid request, passed on to the parent screen.
 */
data class ShowBannerMessage(val message: String) : TenderBiddingContract
