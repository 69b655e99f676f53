package jobs.drva

import android.view.View
import backend.BackendServer
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.ui.driver.main.city.orders.dialogs.tenders.DriverCancelTenderDialog
import com.obsazo.taxi.rides.ui.driver.main.city.orders.dialogs.tenders.DriverTendersDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The driver opens their active bids from the feed's bids button, and withdraws one: asked whether to
// keep it, they first keep it, then withdraw it, and the passenger's order no longer has their bid.
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [start.ShadowPlayServices::class])
class DriverBidsTest : RideRun() {

    private fun myBids() = api("tenders", driverToken).getAsJsonArray("items")

    @Test
    fun theDriverWithdrawsABidFromTheirActiveBids() {
        server
        BackendServer.toggles.add("DRIVER_MULTIBID_ENABLED")
        val a = bid()
        val button = views(a.window.decorView).single { it.id == R.id.multibid_btn }
        assertEquals(View.VISIBLE, button.visibility)
        press(button)
        var list: DriverTendersDialog? = null
        until(what = "my bids") {
            fragments(a).filterIsInstance<DriverTendersDialog>().firstOrNull()?.also { list = it }?.view
                ?.let { v -> views(v).any { it.id == R.id.orderButtonWithdrawBid } } == true
        }
        assertTrue(texts(list!!.requireView()).toString(), "Tverskaya 5" in texts(list!!.requireView()))
        fun withdraw(): DriverCancelTenderDialog {
            press(views(list!!.requireView()).first { it.id == R.id.orderButtonWithdrawBid })
            val ask = shown<DriverCancelTenderDialog>(a, "the withdraw question")
            return ask
        }
        // Kept: the bid stays.
        press(withdraw().requireView().findViewById(R.id.tender_cancel_button_positive))
        pump(1500)
        assertEquals(1, myBids().size())
        // Withdrawn: the stand-in has cancelled it.
        press(withdraw().requireView().findViewById(R.id.tender_cancel_button_negative))
        until(what = "the bid's withdrawal") { myBids().size() == 0 }
    }
}
