package jobs.intercity

import android.Manifest
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import backend.BackendServer
import com.google.gson.JsonObject
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.ui.driver.main.appintercity.DriverAppInterCityPageFragment
import com.obsazo.taxi.rides.ui.driver.main.appintercity.add_offer.DriverAppIntercityAddOfferFragment
import com.obsazo.taxi.rides.ui.webview.WebViewUrlActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.URL
import java.util.Calendar
import java.util.TimeZone

// Driver, intercity: the passengers' requests tab, the add-offer form, "My orders" and the offers tab.
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [start.ShadowPlayServices::class])
class DriverTripsTest : IntercityRun() {

    private fun passengerRequest(passenger: String) = api("addorder", passenger, "type" to "intercity", "city_id" to "1", "tocity_id" to "2",
        "from" to "Abay 1", "to" to "Kenesary 5", "price" to "9000").getAsJsonObject("order")["id"].asString

    private fun myOrders() = items("getdriverorders", token, "type" to "intercity")

    private fun offers() = items("getlastoffers", token)

    // A passenger asks for a trip Almaty - Astana; the driver finds it among the intercity requests and
    // answers it: the server holds the driver's answer and the app calls the passenger.
    @Test
    fun aDriverAnswersAPassengersTripRequest() {
        val passenger = otherSide("7010000001", "client")
        passengerRequest(passenger)
        shadowOf(context).grantPermissions(Manifest.permission.CALL_PHONE)
        val shell = openIntercity("7017654321", "driver")
        val requests = tab(shell, 1, R.string.label_orders)
        val request = row(list(requests, 1), 0)
        assertTrue(texts(request).toString(), texts(request).any { "Abay 1" in it })
        press(request)
        until { myOrders().size == 1 }
        // The dialer opens on the passenger's number.
        assertTrue(started(shell)!!.dataString!!.endsWith("77010000001"))
    }

    // Without leave to make calls, tapping a request asks for it and answers nothing.
    @Test
    fun aDriverWhoMayNotCallIsAskedFirst() {
        passengerRequest(otherSide("7010000001", "client"))
        val shell = openIntercity("7017654321", "driver")
        press(row(list(tab(shell, 1, R.string.label_orders), 1), 0))
        assertEquals(listOf(Manifest.permission.CALL_PHONE), shadowOf(shell).lastRequestedPermission.requestedPermissions.toList())
        pump(1000, 50)
        assertTrue(myOrders().isEmpty())
    }

    /** The driver opens the offer form from the intercity page's toolbar; the form's view. */
    private fun offerForm(shell: FragmentActivity): View {
        val page = fragments(shell).first { it is DriverAppInterCityPageFragment }
        press(views(page.requireView().findViewById(R.id.toolbar)).filterIsInstance<ImageView>()
            .first { shadowOf(it.drawable).createdFromResId == R.drawable.add_icon })
        return page.childFragmentManager.fragments.first { it is DriverAppIntercityAddOfferFragment }.requireView()
    }

    // The driver opens the offer form from the page's toolbar, gives the cities, the departure, the price
    // and a description, and publishes the trip; the server holds it and the page shows its answer. A second
    // trip published the same way goes out too.
    @Test
    fun aDriverPublishesATripOffer() {
        val shell = openIntercity("7017654321", "driver")
        val form = offerForm(shell)
        publish(shell, form)
        until { offers().isNotEmpty() }
        val offer = offers().single()
        assertEquals("Almaty", offer.getAsJsonObject("city")["name"].asString)
        assertEquals("Astana", offer.getAsJsonObject("tocity")["name"].asString)
        assertEquals(7000, offer["price"].asDouble.toInt())
        assertEquals("Camry, 3 seats", offer["description"].asString)
        until { ShadowToast.getTextOfLatestToast() == "Trip Almaty - Astana published" }
        // A second trip, from a new form, goes out too, and the page shows its answer.
        val toasts = ShadowToast.shownToastCount()
        publish(shell, offerForm(shell))
        until { offers().size == 2 && ShadowToast.shownToastCount() > toasts }
    }

    // The operator asks intercity drivers to hold a least balance. A driver short of it who publishes a trip is
    // told so, with a button to the top-up page (the app's web view); once paid there, the same trip goes out.
    @Test
    fun aDriverShortOfTheBalanceTopsUpAndThenPublishes() {
        val shell = openIntercity("7017654321", "driver") {
            BackendServer.sectorSettings["driver/appintercity"] = JsonObject().apply { addProperty("min_balance", 500) }
        }
        val form = offerForm(shell)
        publish(shell, form)
        until(what = "the no-money dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Your balance is 0; offers need at least 500", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertTrue(offers().isEmpty())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        pump(500, 50)
        val page = shadowOf(shell).nextStartedActivity
        assertEquals(WebViewUrlActivity::class.java.name, page.component!!.className)
        assertEquals("Balance topped up by 500", URL(page.getStringExtra("url")).readText())
        press(form.findViewById(R.id.btnConfirm))
        until { offers().isNotEmpty() }
    }

    /** Fills the form (Almaty to Astana, departing now, 7000, a description) and taps "Publish". */
    private fun publish(shell: FragmentActivity, form: View) {
        chooseCity(shell, form.findViewById(R.id.addOfferFromRow), "Alm")
        chooseCity(shell, form.findViewById(R.id.addOfferToRow), "Ast")
        press(form.findViewById(R.id.datePickerBtn))
        (ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        pump(500, 50)
        (ShadowDialog.getLatestDialog() as TimePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        pump(500, 50)
        form.findViewById<EditText>(R.id.third_edit).setText("7000")
        form.findViewById<EditText>(R.id.second_edit).setText("Camry, 3 seats")
        press(form.findViewById(R.id.btnConfirm))
    }

    // The form's checks: "Publish" names what is missing in the form's order (departure city, destination, price,
    // departure time), a time already past is refused and cleared, and nothing is sent. The driver's clock reads
    // about noon, so that an earlier hour of today is past.
    @Test
    fun theOfferFormSaysWhatIsMissingAndSendsNothing() {
        val zone = TimeZone.getDefault()
        val utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC"))[Calendar.HOUR_OF_DAY]
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", 12 - utcHour)))
        try {
            val shell = openIntercity("7017654321", "driver")
            val form = offerForm(shell)
            fun publishSays(message: Int) {
                press(form.findViewById(R.id.btnConfirm))
                assertEquals(context.getString(message), ShadowToast.getTextOfLatestToast())
            }
            publishSays(R.string.error_field_required)
            chooseCity(shell, form.findViewById(R.id.addOfferFromRow), "Alm")
            publishSays(R.string.error_field_required)
            chooseCity(shell, form.findViewById(R.id.addOfferToRow), "Bish")
            publishSays(R.string.fragment_add_offer_price_invalid)
            form.findViewById<EditText>(R.id.third_edit).setText("0")
            publishSays(R.string.fragment_add_offer_price_invalid)
            form.findViewById<EditText>(R.id.third_edit).setText("5000")
            publishSays(R.string.driver_intercity_addoffer_error_required)
            press(form.findViewById(R.id.datePickerBtn))
            (ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            pump(500, 50)
            (ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(10, 0) }
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            pump(500, 50)
            assertEquals(context.getString(R.string.driver_intercity_addoffer_error_past), ShadowToast.getTextOfLatestToast())
            assertEquals("", form.findViewById<EditText>(R.id.datePickerBtn).text.toString())
            publishSays(R.string.driver_intercity_addoffer_error_required)
            assertTrue(offers().isEmpty())
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    // The driver has answered a request and published an offer; "My orders" removes the order from the
    // driver's list, and the offers tab deletes the driver's own offer.
    @Test
    fun aDriverRemovesAnAnsweredOrderAndDeletesTheirOffer() {
        val passenger = otherSide("7010000001", "client")
        val shell = openIntercity("7017654321", "driver") {
            api("driverrequest", token, "order_id" to passengerRequest(passenger), "type" to "intercity")
            api("addoffer", token, "type" to "intercity", "city_id" to "1", "tocity_id" to "2", "price" to "7000")
        }
        val mine = tab(shell, 0, R.string.my_orders)
        press(row(list(mine, 1), 0).findViewById(R.id.order_menu_button))
        pick("Remove")
        until { myOrders().isEmpty() }
        val own = tab(shell, 2, R.string.free_drivers)
        press(row(list(own, 1), 0).findViewById(R.id.more_actions_dots))
        pick(context.getString(R.string.delete_offer))
        until { offers().isEmpty() }
    }

    // The date filter: on the offers tab, tapping the date row opens a date picker.
    @Test
    fun theOffersTabsDateRowOpensADatePicker() {
        val offersTab = tab(openIntercity("7017654321", "driver"), 2, R.string.free_drivers)
        press(offersTab.requireView().findViewById(R.id.footerLayout_4))
        assertTrue((ShadowDialog.getLatestDialog() as? DatePickerDialog)?.isShowing == true)
    }

    // The rules: without leave to make calls, tapping an order in "My orders" asks for it and sends nothing; the
    // offers tab lists other drivers' trips too, but only the driver's own offer has the menu that deletes it.
    @Test
    fun aDriverWhoMayNotCallIsAskedFirstAndMayDeleteOnlyTheirOwnOffer() {
        val other = otherSide("7019990002", "driver")
        val shell = openIntercity("7017654321", "driver") {
            api("driverrequest", token, "order_id" to passengerRequest(otherSide("7010000001", "client")), "type" to "intercity")
            api("addoffer", other, "type" to "intercity", "city_id" to "1", "tocity_id" to "3", "price" to "8000")
            api("addoffer", token, "type" to "intercity", "city_id" to "1", "tocity_id" to "4", "price" to "9000")
        }
        fun answers() = BackendServer.requests.count { it.startsWith("driverrequest ") }
        val sent = answers()
        press(row(list(tab(shell, 0, R.string.my_orders), 1), 0))
        assertEquals(listOf(Manifest.permission.CALL_PHONE), shadowOf(shell).lastRequestedPermission.requestedPermissions.toList())
        pump(1000, 50)
        assertEquals(sent, answers())
        val list = list(tab(shell, 2, R.string.free_drivers), 2)
        val rows = (0 until 2).map { row(list, it) }
        fun menuOf(city: String) = rows.single { r -> texts(r).any { city in it } }.findViewById<View>(R.id.more_actions_dots).visibility
        assertEquals(View.GONE, menuOf("Bishkek"))
        assertEquals(View.VISIBLE, menuOf("Tashkent"))
    }
}
