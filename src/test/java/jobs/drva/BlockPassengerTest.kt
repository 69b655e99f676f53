package jobs.drva

import backend.BackendServer
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.customViews.dialogs.BlackListDialog
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The rules of rating the passenger, in their own process (the process lifecycle the feed waits on is started once
// a process): Send does nothing until stars are given; one star, with the sector's blacklist on, offers to block the
// passenger as well, and blocking puts the passenger on the driver's blacklist on the server.
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [start.ShadowPlayServices::class])
class BlockPassengerTest : RideRun() {

    @Test
    fun oneStarOffersToBlockThePassenger() {
        val (a, dialog) = rating("rate_passenger_enabled" to true, "blacklist" to true)
        // No stars yet: Send is off, and a tap on it sends nothing and leaves the rating open.
        assertFalse(send(dialog).isEnabled)
        press(send(dialog))
        assertTrue(BackendServer.users["77010000001"]!!.ratings.isEmpty() && dialog.view != null && !dialog.isRemoving)
        rate(dialog, 1)
        val block = shown<BlackListDialog>(a, "the offer to block the passenger")
        until(what = "the rating") { BackendServer.users["77010000001"]!!.ratings == listOf(1) }
        press(block.requireView().findViewById(R.id.blacklist_button_positive))
        val passenger = BackendServer.users["77010000001"]!!.id
        until(what = "the block") { BackendServer.users["77017654321"]!!.blacklist == setOf(passenger) }
    }
}
