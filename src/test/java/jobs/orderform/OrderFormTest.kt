package jobs.orderform

import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.city.passenger.order_form.ui.orderForm.FormFragment
import com.obsazo.taxi.rides.city.passenger.searchdriver.ClientSearchDriverFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

// A passenger with no order opens the city sector and orders a ride from the order form: pickup and
// destination through the form's rows and the address search, a class of service, the Order button; the order
// goes out at the recommended price (OrderViewModel.confirmOrder -> OrderFormEpic -> addorder) and the search for
// a driver shows.
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [start.ShadowPlayServices::class])
class OrderFormTest : FormRun() {

    @Test
    fun aPassengerOrdersARideFromTheForm() {
        openForm()
        pickAddress(R.id.inputFrom, "City Park")
        pickAddress(R.id.inputTo, "Airport")
        until(what = "Economy's price") { recommended() != null }
        val economy = recommended()
        // A change of type asks that type's price (its tariff at the stand-in) and shows it.
        press(find(form.requireView(), "Comfort")!!)
        until(what = "Comfort's price") { recommended() !in listOf(null, economy) }
        val price = recommended()!!
        val order = sendOrder()
        assertEquals(listOf("City Park", "Airport", "2", price),
            listOf("from", "to", "order_type_id", "price").map { order[it].asBigDecimalOrString() })
        until(what = "the order's price on the search screen") {
            texts(fragments(screen).first { it is ClientSearchDriverFragment }.requireView()).any { it.replace(",", "") == "₸$price" } }
    }

    // An order without its pickup: the server's refusal shows on the form, which stays; no order is made.
    @Test
    fun anOrderWithoutAPickupShowsWhyAndStaysOnTheForm() {
        openForm()
        pickAddress(R.id.inputTo, "Airport")
        press(form.requireView().findViewById(R.id.loadingButton))
        until(what = "the message") { ShadowToast.getTextOfLatestToast() == "Set the pickup address" }
        assertTrue(fragments(screen).any { it is FormFragment && it.view != null } && fragments(screen).none { it is ClientSearchDriverFragment })
        assertEquals(0, api("getclientorders", passenger).getAsJsonArray("items").size())
    }

    /** The recommended price the form shows. */
    private fun recommended() = texts(form.requireView()).firstOrNull { it.startsWith("Recommended price") }
        ?.let { Regex("₸([\\d,]+)").find(it)!!.groupValues[1].replace(",", "") }

    private fun com.google.gson.JsonElement.asBigDecimalOrString(): String =
        asString.toBigDecimalOrNull()?.stripTrailingZeros()?.toPlainString() ?: asString
}
