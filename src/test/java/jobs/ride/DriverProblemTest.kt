package jobs.ride

import backend.BackendServer
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.ui.driver.navigationMap.dialogs.LorvoVioOrderProblemChooserDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The driver's problem report, in its own process (class): the reasons synced at a start are kept for the process.
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [start.ShadowPlayServices::class])
class DriverProblemTest : jobs.drva.RideRun() {

    // The report: during the ride the done dialog's problem button (shown while passengers are not rated) opens the
    // server's problem reasons; the one picked ends the ride with that reason on the server.
    @Test
    fun theDriverReportsAProblemAtTheRidesEnd() {
        val a = bid()
        val map = ride(a)
        reasonsSynced()
        val done = done(a, map)
        press(done.requireView().findViewById(R.id.secondButton_4))
        val chooser = shown<LorvoVioOrderProblemChooserDialog>(a, "the problems")
        val shown = texts(chooser.requireView())
        assertTrue(shown.toString(), shown.containsAll(listOf("Passenger did not pay", "Passenger left a mess")))
        press(find(chooser.requireView(), "Passenger did not pay")!!)
        until(what = "the ride's end") { order()["status"].asString == "done" }
        assertEquals("driverdone", order()["stage"].asString)
        assertEquals(reasonId("driver_done_problems", "Passenger did not pay"), BackendServer.orders.reasonOf(order()["id"].asLong))
    }
}
