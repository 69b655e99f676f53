package jobs.intercity

import android.Manifest
import android.widget.EditText
import android.widget.TextView
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.ui.rating.RatingChoice
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// Passenger, intercity (J28-J30): the drivers' trip offers tab, the "My orders" tab and the rating of the driver.
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [start.ShadowPlayServices::class])
class PassengerTripsTest : IntercityRun() {

    private fun offers(driver: String) = items("getlastoffers", driver, "city_id" to "1")

    private fun myOrders() = items("getclientorders", token, "type" to "intercity").map { it.getAsJsonObject("order") }

    private fun request(to: String, from: String) = api("addorder", token, "type" to "intercity", "city_id" to "1", "tocity_id" to to,
        "from" to from, "to" to "Chui 10", "price" to "9000").getAsJsonObject("order")["id"].asString

    // J28: a driver has published a trip Almaty - Astana; the passenger picks that direction among the popular
    // ones, sees the offer and books it: the app calls the driver and tells the server of the request.
    @Test
    fun aPassengerFindsADriversTripAndCallsTheDriver() {
        val driver = otherSide("7019990001", "driver")
        api("addoffer", driver, "type" to "intercity", "city_id" to "1", "tocity_id" to "2", "price" to "7000", "description" to "Camry, 3 seats")
        shadowOf(context).grantPermissions(Manifest.permission.CALL_PHONE)
        val shell = openIntercity("7011234567", "client")
        val drivers = tab(shell, 1, R.string.free_drivers)
        val direction = drivers.requireView().findViewById<TextView>(R.id.priceOne)
        until { direction.text.isNotEmpty() }
        assertEquals("Almaty - Astana (1)", direction.text.toString())
        press(direction)
        val offer = row(list(drivers, 1), 0)
        assertTrue(texts(offer).toString(), "Camry, 3 seats" in texts(offer))
        press(offer.findViewById(R.id.details_button))
        until { offers(driver)[0].getAsJsonArray("requests").size() == 1 }
        // The dialer opens on the driver's number.
        assertTrue(started(shell)!!.dataString!!.endsWith("77019990001"))
    }

    // J29: the passenger's request stands in "My orders"; while it is open its menu cancels it on the server,
    // once it is over the same item deletes it from the list.
    @Test
    fun aPassengerCancelsTheirRequestAndThenDeletesIt() {
        val shell = openIntercity("7011234567", "client") { request("3", "Abay 1") }
        val mine = tab(shell, 2, R.string.my_orders)
        var row = row(list(mine, 1), 0)
        assertEquals("Almaty: Abay 1", row.findViewById<TextView>(R.id.from_view).text.toString())
        press(row.findViewById(R.id.menu_view))
        pick(context.getString(R.string.menu_cancel_order))
        until { myOrders()[0]["status"].asString == "cancel" }
        row = row(list(mine, 1), 0)
        press(row.findViewById(R.id.menu_view))
        pick("Cancel")
        until { myOrders().isEmpty() }
        list(mine, 0)
    }

}
