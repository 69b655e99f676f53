/*
 * These are the callbacks a free order view sends its listener: price changes, state updates, bid
 * timeout, bid error and close.
 */
package com.obsazo.taxi.rides.ui.driver.newfreeorder

import java.math.BigDecimal

interface FreeOrderView {

    interface Listener {
        fun onPriceChanged(price: BigDecimal?, fromHash: Int)

        fun showState(flags: Int, mainState: String)

        fun onBidTimeout()

        fun close()

        fun onBidError()
    }
}
