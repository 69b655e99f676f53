package jobs.drva

import android.view.View
import android.widget.EditText
import android.widget.TextView
import backend.BackendServer
import com.google.gson.JsonObject
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.feature.payment.ui.payment_dialog.PaymentDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The driver taps a passenger's order in the feed and takes it at the passenger's price on the
// tender card: the bid reaches the passenger's order, waiting for their answer.
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [start.ShadowPlayServices::class])
class DriverBidTest : RideRun() {

    private fun myBids() = api("tenders", driverToken).getAsJsonArray("items")

    @Test
    fun theDriverBidsOnAFreeOrderFromTheFeed() {
        bid()
        val mine = myBids()[0].asJsonObject
        assertEquals(order()["id"].asString, mine.getAsJsonObject("order")["id"].asString)
        assertEquals("350", mine.getAsJsonObject("tender")["price"].asString)
        assertEquals("wait", mine.getAsJsonObject("tender")["status"].asString)
    }

    /** The operator's sector lets drivers name their own price; a passenger orders a ride (with [fields]) and the driver
     *  opens its card. */
    private fun ownPriceCard(vararg fields: Pair<String, String>) = run {
        server
        BackendServer.sectorSettings["driver/appcity"] = JsonObject().apply { addProperty("custom_price", true) }
        card(*fields)
    }

    // The driver's own price: the card offers it; a price under the passenger's is refused with the dialog's hint
    // and sends nothing, a higher one goes out as the driver's bid.
    @Test
    fun theDriverBidsTheirOwnPrice() {
        val (a, card) = ownPriceCard()
        press(card.requireView().findViewById(R.id.tender_custom_price_button))
        val dialog = shown<PaymentDialogFragment>(a, "the own price dialog")
        fun offer(price: String) {
            dialog.requireView().findViewById<EditText>(R.id.payment_edittext_price).setText(price)
            press(dialog.requireView().findViewById(R.id.price_input))
        }
        offer("300")
        // The hint says the price is too low (FreeOrderViewModel's text for a price under the least); the dialog stays.
        assertEquals(context.getString(R.string.common_price_too_low), dialog.requireView().findViewById<TextView>(R.id.payment_textview_hint).text.toString())
        assertTrue(dialog.isAdded)
        assertEquals(0, myBids().size())
        offer("420")
        until(what = "the bid") { myBids().size() == 1 }
        assertEquals("420", myBids()[0].asJsonObject.getAsJsonObject("tender")["price"].asString)
    }

    // An order that forbids an own price (custom_price false) gets no own price on its card.
    @Test
    fun anOrderThatForbidsAnOwnPriceHasNoneOnItsCard() {
        val (_, card) = ownPriceCard("custom_price" to "false")
        assertEquals(View.GONE, card.requireView().findViewById<View>(R.id.tender_custom_price_button).visibility)
    }
}
