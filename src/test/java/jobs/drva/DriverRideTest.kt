package jobs.drva

import com.obsazo.taxi.rides.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Once the passenger has taken the driver's bid, the driver drives the ride from the ride screen's
// main button: arrived, start, done (confirmed in the done dialog).
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [start.ShadowPlayServices::class])
class DriverRideTest : RideRun() {

    @Test
    fun theDriverArrivesStartsAndFinishesTheRide() {
        val a = bid()
        val map = ride(a)
        assertEquals("driveraccept", order()["stage"].asString)
        val done = done(a, map)
        press(done.requireView().findViewById(R.id.thirdButton_2))
        until(what = "the ride's end") { order()["status"].asString == "done" }
        assertEquals("driverdone", order()["stage"].asString)
    }
}
