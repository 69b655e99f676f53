package bids

import com.obsazo.taxi.rides.core.data.data.BidData

/**
 * What the passenger does with the drivers' bids in the radar list. adapterPosition is the bid's
 * row, smKey the key of the swipe or button that answered it (0 for a button press).
 */
interface BidListener {
    fun onBidDeclined(bid: BidData, adapterPosition: Int, smKey: Int)

    /** A bid's row was shown for the first time. */
    fun onBidShown(bid: BidData)

    fun onReactionSelected(id: Int, offerId: Long?)

    /** A bid's time ran out while it was on the list. */
    fun onBidExpired(bid: BidData)

    fun onBidAccepted(bid: BidData, adapterPosition: Int, smKey: Int)

    fun onReactionClicked(adapterPosition: Int, fromActivities: Boolean)
}
