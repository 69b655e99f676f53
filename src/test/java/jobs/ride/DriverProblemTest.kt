package jobs.ride

import android.view.View
import backend.BackendServer
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.ui.driver.navigationMap.dialogs.DriverConfirmDoneDialog
import com.obsazo.taxi.rides.ui.driver.navigationMap.dialogs.LorvoVioOrderProblemChooserDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// J40's problem report, in its own process (class): the reasons synced at a start are kept for the process.
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [start.ShadowPlayServices::class])
class DriverProblemTest : jobs.drva.RideRun() {

    // J40's report: during the ride the done dialog's problem button (shown while passengers are not rated) opens the
    // server's problem reasons; the one picked ends the ride with that reason on the server.
    @Test
    fun theDriverReportsAProblemAtTheRidesEnd() {
        val a = bid()
        val map = ride(a)
        until(what = "the reasons' sync") { BackendServer.requests.any { it.startsWith("getreasons 7") } }
        pump(1000)
        val main = map.requireView().findViewById<View>(R.id.primary_progress_button)
        press(main)
        until(what = "arrived") { order()["stage"].asString == "driverarrived" }
        press(main)
        until(what = "the ride's start") { order()["stage"].asString == "driverstarttheride" }
        press(main)
        val done = shown<DriverConfirmDoneDialog>(a, "the done dialog")
        press(done.requireView().findViewById(R.id.secondButton_4))
        val chooser = shown<LorvoVioOrderProblemChooserDialog>(a, "the problems")
        val shown = texts(chooser.requireView())
        assertTrue(shown.toString(), shown.containsAll(listOf("Passenger did not pay", "Passenger left a mess")))
        press(find(chooser.requireView(), "Passenger did not pay")!!)
        until(what = "the ride's end") { order()["status"].asString == "done" }
        assertEquals("driverdone", order()["stage"].asString)
        val id = api("getreasons", null).getAsJsonObject("items").getAsJsonObject("order_type_city").getAsJsonArray("default")[0]
            .asJsonObject.getAsJsonArray("driver_done_problems").map { it.asJsonObject }.first { it["text"].asString == "Passenger did not pay" }["id"].asString
        assertEquals(id, BackendServer.orders.reasonOf(order()["id"].asLong))
    }
}
