/*
 * Combines fragment injection for the tender bidding screen with the OrderInfoListener contract.
 */
package cyvaRa

import app.order.info.OrderInfoListener
import com.obsazo.taxi.rides.ui.driver.newfreeorder.biddinglayout.LorvoVioTenderBiddingFragment

interface TenderBiddingFragmentInjector: OrderInfoListener {
    fun injectFragment(fragment: LorvoVioTenderBiddingFragment)
}
