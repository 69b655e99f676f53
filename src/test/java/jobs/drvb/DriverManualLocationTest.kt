package jobs.drvb

import android.view.View
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.ui.driver.main.city.manuallocation.map.DriverManualLocationFragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The driver sets their location by hand from the feed's button (the map screen with its pin) and turns it
// off again from the feed's header.
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [start.ShadowPlayServices::class])
class DriverManualLocationTest : DriverShell() {

    private fun saved() = api("getmanuallocations", user.getAuthToken()).getAsJsonArray("locations")

    @Test
    fun theDriverSetsTheirLocationOnTheMapAndTurnsItOffAgain() {
        server
        // The city lets drivers set their location by hand.
        citySector("manual_location" to true)
        val a = openAsDriver() as FragmentActivity
        val root = a.window.decorView
        press(find(root, "Set location") ?: error("no manual location button in " + texts(root)))
        pump(2500)
        assertTrue(fragments(a).any { it is DriverManualLocationFragment })
        press(find(root, "Save") ?: error("no save button in " + texts(root)))
        pump(2500)

        // The server keeps the spot the pin stood on, and the feed shows it in its header.
        assertEquals(1, saved().size())
        val address = saved()[0].asJsonObject["address"].asString
        assertTrue(fragments(a).none { it is DriverManualLocationFragment })
        until { find(root, address)?.isShown == true }

        // The header's button turns it off: the server forgets it and the feed offers the button again.
        val header = views(root).first { it.id == R.id.firstItemView }
        press(header.findViewById<View>(R.id.icon))
        until { saved().size() == 0 && find(root, "Set location")?.isShown == true }
    }
}
