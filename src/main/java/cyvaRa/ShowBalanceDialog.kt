package cyvaRa

import com.obsazo.taxi.rides.data.balance.BalanceData

/**
 * The server asked for the balance dialog instead of accepting the bid.
 */
data class ShowBalanceDialog(val data: BalanceData) : TenderBiddingContract
