package jobs.drvb

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.ui.driver.main.city.orders.dialogs.LorvoVioOnTheWayDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// J43: orders along my route. The feed shows the driver's "on the way" destination, which the driver turns off
// from the feed's header and on again from the feed's button (its dialog offers the last destination).
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [start.ShadowPlayServices::class])
class DriverOnTheWayTest : DriverShell() {

    private fun onTheWay() = api("getdriveronthewaylocations", user.getAuthToken())

    private fun shown(root: View, id: Int) = views(root).firstOrNull { it.id == id }?.isShown == true

    @Test
    fun theDriverTurnsTheirOnTheWayDestinationOffAndOnAgainFromTheFeed() {
        server
        // The city offers orders along the driver's route; the driver set a destination earlier.
        citySector("driverontheway" to true)
        val d = otherSide("7017654321", "driver")
        api("setdriveronthewaylocation", d, "latitude" to "55.41", "longitude" to "37.90", "description" to "Airport",
            "enabled" to "true")
        val a = openAsDriver() as FragmentActivity
        val root = a.window.decorView
        until { find(root, "Airport")?.isShown == true }

        // The header's destination turns it off: the server has it off and the feed offers its button.
        press(views(root).first { it.id == R.id.address_container })
        until { !onTheWay()["enabled"].asBoolean && shown(root, R.id.transition_driver_btn) }

        // The button opens the dialog with the last destination; its button turns it on again.
        press(views(root).first { it.id == R.id.transition_driver_btn })
        val dialog = fragments(a).filterIsInstance<LorvoVioOnTheWayDialog>().single()
        val dv = dialog.requireView()
        assertTrue(texts(dv).toString(), "Airport" in texts(dv))
        press(dv.findViewById(R.id.button))
        until { onTheWay()["enabled"].asBoolean && find(root, "Airport")?.isShown == true }
        assertEquals("Airport", onTheWay().getAsJsonArray("locations")[0].asJsonObject["description"].asString)
        assertTrue(fragments(a).none { it is LorvoVioOnTheWayDialog })
    }

    @Test
    fun aCityWithoutOrdersAlongTheRouteShowsNoOnTheWayButton() {
        server
        val d = otherSide("7017654321", "driver")
        api("setdriveronthewaylocation", d, "latitude" to "55.41", "longitude" to "37.90", "description" to "Airport",
            "enabled" to "true")
        val a = openAsDriver()
        val root = a.window.decorView
        pump(2000)
        assertFalse(shown(root, R.id.transition_driver_btn))
        assertFalse(find(root, "Airport")?.isShown == true)
    }
}
