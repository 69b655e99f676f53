package jobs.drva

import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.ui.driver.newfreeorder.DriverNewFreeOrderDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The bid's error path: the passenger cancels the order while the driver looks at its tender card; the
// driver's bid is refused (the order is no longer available) and the bid dialog closes.
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [start.ShadowPlayServices::class])
class DriverBidGoneTest : RideRun() {

    @Test
    fun aBidOnAnOrderThatIsGoneIsRefusedAndTheCardCloses() {
        val (a, card) = card()
        api("cancelorder", passenger, "order_id" to order()["id"].asString)
        press(card.requireView().findViewById(R.id.tender_accept_button))
        until(what = "the bid dialog to close") { fragments(a).none { it is DriverNewFreeOrderDialog } }
        assertEquals(0, api("tenders", driverToken).getAsJsonArray("items").size())
        assertEquals("cancel", order()["status"].asString)
    }
}
