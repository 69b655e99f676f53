package jobs.orderform

import android.Manifest
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import backend.BackendServer
import com.google.gson.JsonObject
import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.feature.autocomplete.ui.AddressDialogFragment
import com.obsazo.taxi.rides.feature.choose_address_map.ui.ChooseAddressOnMapFlowFragment
import com.obsazo.taxi.rides.ui.driver.main.city.orders.LorvoVioOrdersFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// A user picks an address on the map, from both openers: the passenger's order form (its view model's
// NavigateToChooseAddressOnMap) and the driver's on-the-way dialog (AddressSelectionViewModel): address search ->
// "choose on map" -> the map screen -> done -> the form's row, the dialog's destination. The dialog is opened as
// the feed opens it (showOnTheWayDestinations), since the feed's on-the-way button belongs to orders along the
// driver's route (DriverOnTheWayTest).
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [start.ShadowPlayServices::class])
class AddressOnMapTest : FormRun() {

    // Bounded: the feed's scroll bars keep asking for frames, so the main looper is never idle for long.
    private fun pump(ms: Long) {
        val looper = shadowOf(android.os.Looper.getMainLooper())
        val until = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < until) {
            Thread.sleep(25)
            var n = 0
            while (!looper.isIdle && n++ < 300) looper.runOneTask()
            org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(25))
        }
    }

    private fun press(a: FragmentActivity, id: Int) {
        val v = (listOf(a.window.decorView) + fragments(a).filterIsInstance<DialogFragment>().mapNotNull { it.dialog?.window?.decorView })
            .reversed().flatMap { views(it) }.first { it.id == id }
        pump(600)
        generateSequence(v) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() }?.performClick() ?: v.performClick()
        pump(2500)
    }

    /** The address the map shows on its pin. */
    private fun address(map: ChooseAddressOnMapFlowFragment) =
        map.requireView().findViewById<View>(R.id.choose_address_map_pin).findViewById<TextView>(R.id.titleText).text.toString()

    @Test
    fun aPassengerPicksTheDestinationOnTheMap() {
        openForm()
        pickAddress(R.id.inputFrom, "City Park")
        press(form.requireView().findViewById<View>(R.id.inputTo).findViewById(R.id.textField))
        shown<AddressDialogFragment>(screen, "the address search")
        tap(R.id.tv_choose_on_map)
        val map = shown<ChooseAddressOnMapFlowFragment>(screen, "the map")
        until(what = "the point under the pin") { address(map).isNotEmpty() }
        val picked = address(map)
        press(map.requireView().findViewById(R.id.choose_address_map_btn_done))
        until(what = "the form again") { fragments(screen).none { it is ChooseAddressOnMapFlowFragment } }
        assertTrue("the row shows $picked", picked in texts(form.requireView()))
        assertEquals(picked, sendOrder()["to"].asString)
    }

    @Test
    fun aDriverPicksTheDestinationOnTheMap() {
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        signIn("7017654321", "driver")
        val token = (context as MainApplication).user.getAuthToken()
        BackendServer.sectorSettings["driver/appcity"] = JsonObject().apply { addProperty("driverontheway", true) }
        val a = launch() as FragmentActivity
        System.setProperty("robolectric.areWindowsMarkedVisible", "false")
        pump(4000)
        (fragments(a).first { it is LorvoVioOrdersFragment } as LorvoVioOrdersFragment).showOnTheWayDestinations(emptyList())
        pump(1500)

        press(a, R.id.title_text)
        press(a, R.id.tv_choose_on_map)
        val map = fragments(a).filterIsInstance<ChooseAddressOnMapFlowFragment>().single()
        val picked = address(map)
        assertTrue("the map shows the point under its pin: $picked", picked.isNotEmpty())

        press(a, R.id.choose_address_map_btn_done)
        press(a, R.id.button)
        val sent = api("getdriveronthewaylocations", token)
        assertTrue(sent["enabled"].asBoolean)
        assertEquals(picked, sent.getAsJsonArray("locations")[0].asJsonObject["description"].asString)
    }
}
