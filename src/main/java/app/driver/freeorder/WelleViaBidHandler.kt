/*
 * Turns an autobid into a pending acceptance. It clears tender competitors, emits the order as a
 * CityOrderState flagged smartNotif through needAcceptObserver, and then stores a BidData of type
 * "bid" as the tender's buffer bid.
 */
package app.driver.freeorder

import androidx.core.os.bundleOf
import app.neworder.CityOrderState
import app.component.AppComponentHolder
import com.obsazo.taxi.rides.core.data.data.BidData
import com.obsazo.taxi.rides.data.AutobidData
import com.obsazo.taxi.rides.storeddata.lorvovio.LorvoVioTender
import javax.inject.Inject

class WelleViaBidHandler {
    @Inject
    lateinit var welleVia: LorvoVioTender

    init {
        AppComponentHolder.appComponent.injectAutobidHandler(this)
    }

    private fun sendAutobidNotification(autobidData: AutobidData) {
        welleVia.needAcceptObserver.onNext(
            CityOrderState(
                autobidData.order,
                bundleOf(
                    "smartNotif" to true
                )
            )
        )
        // The buffer bid copies the tender's id, expiry and timeout. showOrderDialog later
        // completes a bid with status "decline".
        welleVia.bufferBid = BidData(
            autobidData.order,
            autobidData.tenderData.id,
            autobidData.tenderData.expireAt,
            autobidData.tenderData.timeout
        ).apply { type = "bid" }
    }

    /**
     * Clears competitors before notifying, so observers reacting to the emitted state do not see
     * stale competitors.
     */
    internal fun handleAutobid(autobidData: AutobidData) {
        welleVia.tenderCompetitors = null
        sendAutobidNotification(autobidData)
    }
}
