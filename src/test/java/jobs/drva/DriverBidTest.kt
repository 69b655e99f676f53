package jobs.drva

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// J37: the driver taps a passenger's order in the feed and takes it at the passenger's price on the
// tender card: the bid reaches the passenger's order, waiting for their answer.
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [start.ShadowPlayServices::class])
class DriverBidTest : RideRun() {

    @Test
    fun theDriverBidsOnAFreeOrderFromTheFeed() {
        bid()
        val mine = api("tenders", driverToken).getAsJsonArray("items")[0].asJsonObject
        assertEquals(order()["id"].asString, mine.getAsJsonObject("order")["id"].asString)
        assertEquals("350", mine.getAsJsonObject("tender")["price"].asString)
        assertEquals("wait", mine.getAsJsonObject("tender")["status"].asString)
    }
}
