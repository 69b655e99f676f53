package jobs.drvb

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.feature.autocomplete.ui.AddressDialogFragment
import com.obsazo.taxi.rides.ui.driver.main.city.orders.dialogs.LorvoVioOnTheWayDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Orders along my route. The feed shows the driver's "on the way" destination, which the driver turns off
// from the feed's header and on again from the feed's button (its dialog offers the last destination).
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [start.ShadowPlayServices::class])
class DriverOnTheWayTest : DriverShell() {

    private fun onTheWay() = api("getdriveronthewaylocations", user.getAuthToken())

    private fun shown(root: View, id: Int) = views(root).firstOrNull { it.id == id }?.isShown == true

    /** The driver set the airport as their destination earlier, on another device (and has turned it off since, if
     *  [offSince]); they open the app, in a city that offers orders along the route if [cityOffersIt]. */
    private fun openWithAirport(cityOffersIt: Boolean = true, offSince: Boolean = false): FragmentActivity {
        server
        if (cityOffersIt) citySector("driverontheway" to true)
        val d = otherSide("7017654321", "driver")
        api("setdriveronthewaylocation", d, "latitude" to "55.41", "longitude" to "37.90", "description" to "Airport",
            "enabled" to "true")
        if (offSince) api("setdriveronthewaylocation", d, "enabled" to "false")
        return openAsDriver() as FragmentActivity
    }

    /** The feed's button opens the on-the-way dialog. */
    private fun openDialog(a: FragmentActivity): LorvoVioOnTheWayDialog {
        press(views(a.window.decorView).first { it.id == R.id.transition_driver_btn })
        return fragments(a).filterIsInstance<LorvoVioOnTheWayDialog>().single()
    }

    @Test
    fun theDriverTurnsTheirOnTheWayDestinationOffAndOnAgainFromTheFeed() {
        // The city offers orders along the driver's route; the driver set a destination earlier.
        val a = openWithAirport()
        val root = a.window.decorView
        until { find(root, "Airport")?.isShown == true }

        // The header's destination turns it off: the server has it off and the feed offers its button.
        press(views(root).first { it.id == R.id.address_container })
        until { !onTheWay()["enabled"].asBoolean && shown(root, R.id.transition_driver_btn) }

        // The button opens the dialog with the last destination; its button turns it on again.
        val dv = openDialog(a).requireView()
        assertTrue(texts(dv).toString(), "Airport" in texts(dv))
        press(dv.findViewById(R.id.button))
        until { onTheWay()["enabled"].asBoolean && find(root, "Airport")?.isShown == true }
        assertEquals("Airport", onTheWay().getAsJsonArray("locations")[0].asJsonObject["description"].asString)
        assertTrue(fragments(a).none { it is LorvoVioOnTheWayDialog })
    }

    @Test
    fun aCityWithoutOrdersAlongTheRouteShowsNoOnTheWayButton() {
        // The driver set a destination earlier, but this city does not offer orders along the route.
        val a = openWithAirport(cityOffersIt = false)
        val root = a.window.decorView
        pump(2000)
        assertFalse(shown(root, R.id.transition_driver_btn))
        assertFalse(find(root, "Airport")?.isShown == true)
    }

    @Test
    fun theDriverSearchesForANewDestinationAndTakesIt() {
        // The driver went to the airport before and has turned the destination off since.
        val a = openWithAirport(offSince = true)
        until { shown(a.window.decorView, R.id.transition_driver_btn) }
        val dialog = openDialog(a)

        // The destination's title opens the address search; the driver types and taps the place found.
        press(dialog.requireView().findViewById(R.id.title_text))
        val search = fragments(a).filterIsInstance<AddressDialogFragment>().single()
        views(search.requireView()).filterIsInstance<EditText>().first().setText("City Park")
        val found = { views(search.requireView()).firstOrNull { it is TextView && it !is EditText && it.text.toString() == "City Park" && it.isShown } }
        until { found() != null }
        press(generateSequence(found()) { it.parent as? View }.first { it.hasOnClickListeners() })
        until { fragments(a).none { it is AddressDialogFragment } }
        assertTrue(texts(dialog.requireView()).toString(), "City Park" in texts(dialog.requireView()))

        // The dialog's button takes it: the server has the new destination, on.
        press(dialog.requireView().findViewById(R.id.button))
        val park = api("autocomplete", user.getAuthToken(), "text" to "City Park").getAsJsonArray("items")[0].asJsonObject
        until { onTheWay()["enabled"].asBoolean && onTheWay().getAsJsonArray("locations")[0].asJsonObject["latitude"].asDouble == park["latitude"].asDouble }
        assertEquals(park["longitude"].asDouble, onTheWay().getAsJsonArray("locations")[0].asJsonObject["longitude"].asDouble, 1e-9)
    }
}
