package jobs.drvb

import android.app.Activity
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.ui.driver.orderDetails.DriverOrderDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Feed options (auto-accept), rating and reviews, order history: the driver's city page, its toolbar
// menu and its bottom tabs.
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [start.ShadowPlayServices::class])
class DriverCityPageTest : DriverShell() {

    private fun clickable(v: View): View = generateSequence(v) { it.parent as? View }.first { it.hasOnClickListeners() }

    private fun row(v: View): View = generateSequence(v) { it.parent as? View }.first { it.parent is RecyclerView }

    /** The driver, whose finished ride the passenger rated, opens the app and taps the page's bottom [tab]. */
    private fun openTab(tab: String, rating: String, review: String): Activity {
        server
        finishedRide(rating, review)
        val a = openAsDriver()
        press(clickable(find(a.window.decorView, tab)!!))
        return a
    }

    /** The user flips a switch (its change listener takes it). */
    private fun flip(s: SwitchCompat) = press(s).also { pump(1000) }

    private fun profile() = api("getprofile", user.getAuthToken()).getAsJsonObject("profile")

    @Test
    fun theDriverTurnsAutoAcceptOffAndOnInTheFeedOptionsAndAFailedSaveIsUndone() {
        server
        // The city offers auto-accept of the next order ("conveyor").
        citySector("order_conveyor" to true)
        val a = openAsDriver()
        val root = a.window.decorView
        val toolbar = views(root).filterIsInstance<Toolbar>().first { it.menu.findItem(R.id.menu_options) != null }
        toolbar.menu.performIdentifierAction(R.id.menu_options, 0)
        pump(1500)
        val conveyor = views(row(find(root, "Orders during a ride") ?: error("no conveyor row in " + texts(root))))
            .filterIsInstance<SwitchCompat>().single()
        assertTrue(conveyor.isChecked)

        flip(conveyor)
        assertEquals("0", profile()["order_conveyor"].asString)
        assertFalse(conveyor.isChecked)
        assertFalse(user.isOrderConveyor())
        flip(conveyor)
        assertEquals("1", profile()["order_conveyor"].asString)
        assertTrue(conveyor.isChecked)
        assertTrue(user.isOrderConveyor())

        // The server can't be reached: the switch goes back and the stored setting stays.
        BackendServer.stop()
        flip(conveyor)
        assertTrue(conveyor.isChecked)
        assertTrue(user.isOrderConveyor())
    }

    @Test
    fun theDriverSeesTheirFinishedRideInMyOrdersAndOpensItsDetails() {
        val a = openTab("My orders", "5", "Thanks")
        val root = a.window.decorView
        until { find(root, "Lenina 1")?.isShown == true }
        assertTrue(texts(root).toString(), "Tverskaya 5" in texts(root))
        // The ride and its day's total read what the ride cost: the driver's bid of 400 that the passenger took.
        assertEquals(texts(root).toString(), 2, texts(root).count { it == "₸400" })

        press(row(find(root, "Lenina 1")!!))
        val details = started(a) ?: error("no details screen")
        assertEquals(DriverOrderDetailsActivity::class.java.name, details.component!!.className)
        // Opened as the system would, short of drawing its window (the ride's map asks for frames without end).
        val screen = Robolectric.buildActivity(DriverOrderDetailsActivity::class.java, details).create().start().postCreate(null).resume().get()
        pump(1500)
        assertTrue(texts(screen.window.decorView).toString(), "Lenina 1" in texts(screen.window.decorView))
    }

    @Test
    fun theDriverSeesTheirReviewsOnThePriorityTab() {
        val root = openTab("Priority", "4", "Nice ride").window.decorView
        pump(3000)

        until { find(root, "Nice ride")?.isShown == true }
    }
}
