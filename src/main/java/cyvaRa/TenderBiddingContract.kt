/*
 * Marker interface for tender bidding view commands, adding nothing to ViewCommand.
 */
package cyvaRa

import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand

interface TenderBiddingContract: ViewCommand
