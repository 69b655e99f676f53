package jobs.drvb

import android.content.Intent
import android.view.View
import backend.BackendServer
import com.google.gson.JsonObject
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.ui.driver.main.city.balance_dialog.LorvoVioBalanceDialog
import com.obsazo.taxi.rides.ui.driver.newfreeorder.tenderdialog.LorvoVioTenderLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.URL

// Balance and top-up: the operator asks the city's drivers to hold a least balance before they bid. A driver short
// of it who bids on an order from the feed is shown their balance and the sum to top up; its button opens the top-up
// page, and once paid there the driver's bid goes through. (The payouts screen, LorvoVioPayoutsActivity, stays out of
// the build: its presenter and list adapter are defined nowhere and nothing opens it.)
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [start.ShadowPlayServices::class])
class DriverBalanceTest : jobs.drva.RideRun() {

    private fun bids() = api("tenders", driverToken).getAsJsonArray("items").size()

    @Test
    fun aDriverShortOfTheBalanceIsShownItTopsUpAndThenBids() {
        server
        BackendServer.sectorSettings["driver/appcity"] = JsonObject().apply { addProperty("min_balance", 100) }
        val (a, card) = card()
        press(card.requireView().findViewById(R.id.tender_accept_button))

        val dialog = shown<LorvoVioBalanceDialog>(a, "the balance dialog")
        val shown = texts(dialog.requireView())
        assertTrue(shown.toString(), shown.containsAll(listOf("Top up your balance", "Your balance is 0; bids need at least 100")))
        assertEquals(0, bids())

        // The dialog's button opens the top-up page (in the browser), where the driver pays.
        press(dialog.requireView().findViewById<View>(R.id.balance_button_accept))
        val page = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals("Balance topped up by 100", URL(page.data.toString()).readText())
        until(what = "the dialog to close") { fragments(a).none { it is LorvoVioBalanceDialog } }

        // Back in the feed, the driver bids on the order again: now it reaches the passenger.
        press(views(a.window.decorView).first { it.id == R.id.shml_orders })
        val again = shown<LorvoVioTenderLayout>(a, "the tender card")
        press(again.requireView().findViewById(R.id.tender_accept_button))
        until(what = "the bid") { bids() == 1 }
        assertEquals(order()["id"].asString, api("tenders", driverToken).getAsJsonArray("items")[0].asJsonObject.getAsJsonObject("order")["id"].asString)
    }
}
