package jobs.intercity

import android.Manifest
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.widget.EditText
import android.widget.ImageView
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.ui.driver.main.appintercity.DriverAppInterCityPageFragment
import com.obsazo.taxi.rides.ui.driver.main.appintercity.add_offer.DriverAppIntercityAddOfferFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

// Driver, intercity (J52-J54): the passengers' requests tab, the add-offer form, "My orders" and the offers tab.
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [start.ShadowPlayServices::class])
class DriverTripsTest : IntercityRun() {

    private fun passengerRequest(passenger: String) = api("addorder", passenger, "type" to "intercity", "city_id" to "1", "tocity_id" to "2",
        "from" to "Abay 1", "to" to "Kenesary 5", "price" to "9000").getAsJsonObject("order")["id"].asString

    private fun myOrders() = items("getdriverorders", token, "type" to "intercity")

    private fun offers() = items("getlastoffers", token)

    // J52: a passenger asks for a trip Almaty - Astana; the driver finds it among the intercity requests and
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

    // J52's rule: without leave to make calls, tapping a request asks for it and answers nothing.
    @Test
    fun aDriverWhoMayNotCallIsAskedFirst() {
        passengerRequest(otherSide("7010000001", "client"))
        val shell = openIntercity("7017654321", "driver")
        press(row(list(tab(shell, 1, R.string.label_orders), 1), 0))
        assertEquals(listOf(Manifest.permission.CALL_PHONE), shadowOf(shell).lastRequestedPermission.requestedPermissions.toList())
        pump(1000, 50)
        assertTrue(myOrders().isEmpty())
    }

    // J53: the driver opens the offer form from the page's toolbar, gives the cities, the departure, the price
    // and a description, and publishes the trip; the server holds it and the page shows its answer.
    @Test
    fun aDriverPublishesATripOffer() {
        val shell = openIntercity("7017654321", "driver")
        val page = fragments(shell).first { it is DriverAppInterCityPageFragment }
        press(views(page.requireView().findViewById(R.id.toolbar)).filterIsInstance<ImageView>()
            .first { shadowOf(it.drawable).createdFromResId == R.drawable.add_icon })
        val form = page.childFragmentManager.fragments.first { it is DriverAppIntercityAddOfferFragment }.requireView()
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
        until { offers().isNotEmpty() }
        val offer = offers().single()
        assertEquals("Almaty", offer.getAsJsonObject("city")["name"].asString)
        assertEquals("Astana", offer.getAsJsonObject("tocity")["name"].asString)
        assertEquals(7000, offer["price"].asDouble.toInt())
        assertEquals("Camry, 3 seats", offer["description"].asString)
        until { ShadowToast.getTextOfLatestToast() == "Trip Almaty - Astana published" }
    }

    // J54: the driver has answered a request and published an offer; "My orders" removes the order from the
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
}
