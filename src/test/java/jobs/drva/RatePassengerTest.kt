package jobs.drva

import backend.BackendServer
import com.obsazo.taxi.rides.customViews.dialogs.BlackListDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Once the driver has confirmed the ride's end, the ride screen closes back to the feed, which offers the rating
// of the passenger (the sector's rate_passenger_enabled); the stars the driver gives reach the server.
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [start.ShadowPlayServices::class])
class RatePassengerTest : RideRun() {

    @Test
    fun theDriverRatesThePassengerAfterTheRide() {
        val (a, dialog) = rating("rate_passenger_enabled" to true)
        rate(dialog, 4)
        until(what = "the rating") { BackendServer.users["77010000001"]!!.ratings.isNotEmpty() }
        assertEquals(listOf(4), BackendServer.users["77010000001"]!!.ratings)
        assertTrue(fragments(a).none { it is BlackListDialog })
    }
}
