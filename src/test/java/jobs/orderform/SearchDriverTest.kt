package jobs.orderform

import android.Manifest
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.city.passenger.order_form.ui.orderForm.FormFragment
import com.obsazo.taxi.rides.city.passenger.searchdriver.ClientSearchDriverFragment
import com.obsazo.taxi.rides.ui.client.orderaccepted.ClientOrderAcceptedFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// A passenger whose order is out waits for drivers' offers on the search screen: picks one, raises the
// fare, or cancels the search. The order is sent from the form, or placed over the stand-in's API, which
// the app finds on the server at its start (getactiveorder) and opens the search screen on.
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [start.ShadowPlayServices::class])
class SearchDriverTest : FormRun() {

    private lateinit var order: String
    private val route = """[{"address":"Lenina 1","latitude":43.24,"longitude":76.91},{"address":"Abaya 10","latitude":43.23,"longitude":76.95}]"""

    // A signed-in passenger with an order out, located, and the app started.
    private fun searchScreen(): Fragment {
        signIn("7011234567", "client")
        passenger = (context as MainApplication).user.getAuthToken()
        order = api("addorder", passenger, "from" to "Lenina 1", "to" to "Abaya 10", "price" to "600",
            "fromlatitude" to "43.24", "fromlongitude" to "76.91", "route" to route).getAsJsonObject("order")["id"].asString
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        screen = launch() as FragmentActivity
        settle(2000)
        return fragments(screen).firstOrNull { it is ClientSearchDriverFragment }.also { assertNotNull("the search screen is shown", it) }!!
    }

    private fun views(v: View, id: Int): List<View> = views(v).filter { it.id == id }

    // The search sheet's own buttons (the first step of the screen's sheets).
    private fun sheetButton(search: Fragment, id: Int) = views(views(search.requireView(), R.id.firstStepInclude)[0], id)[0]

    private fun myOrder() = api("getclientorders", passenger).getAsJsonArray("items")
        .map { it.asJsonObject.getAsJsonObject("order") }.first { it["id"].asString == order }

    // The form, the search screen and the ride screen in one session: the form's order is out; a driver's offer
    // shows, the passenger takes it and the ride screen opens.
    @Test
    fun aPassengerPicksADriversOfferOnTheSearchScreen() {
        openForm()
        pickAddress(R.id.inputFrom, "City Park")
        pickAddress(R.id.inputTo, "Airport")
        order = sendOrder()["id"].asString
        val search = fragments(screen).first { it is ClientSearchDriverFragment }
        val driver = otherSide("7017654321", "driver")
        // A driver offers a fare; the app hears of it with its next request (the ping, every 10 s).
        api("driverrequest", driver, "order_id" to order, "price" to "700", "latitude" to "43.25", "longitude" to "76.92")
        for (i in 0 until 30) if (views(search.requireView(), R.id.bid_accept_button).isEmpty()) settle(1000)
        val accept = views(search.requireView(), R.id.bid_accept_button)
        assertEquals("the driver's offer is shown", 1, accept.size)
        accept[0].performClick()
        settle(2000)

        val tender = api("getactiveorder", passenger)
        assertEquals("driveraccept", tender["stage"].asString)
        assertEquals("700", tender.getAsJsonObject("order")["price"].asString)
        shown<ClientOrderAcceptedFragment>(screen, "the ride screen")
    }

    // Raising the fare is sent only above the order's price; a cancelled search cancels the order and the form shows
    // again, whose next order goes out with the route as it was.
    @Test
    fun aPassengerRaisesTheFareOnlyAboveItsPriceAndCancelsTheSearch() {
        val search = searchScreen()
        sheetButton(search, R.id.actionsLoadingButton).performClick()
        settle(1000)
        assertEquals("the price as it was: no raise sent", "600", myOrder()["price"].asString)

        sheetButton(search, R.id.actionsButtonTwo).performClick()
        sheetButton(search, R.id.actionsLoadingButton).performClick()
        settle(1000)
        assertEquals("raised by one step", "650", myOrder()["price"].asString)

        sheetButton(search, R.id.actionsButtonThree).performClick()
        settle(1000)
        val dialog = search.childFragmentManager.findFragmentByTag("cancelDialog") as DialogFragment
        views(dialog.dialog!!.window!!.decorView, R.id.negative_button)[0].performClick()
        settle(1000)
        assertEquals("cancel", myOrder()["status"].asString)
        form = shown<FormFragment>(screen, "the order form")
        assertEquals(listOf("Lenina 1", "Abaya 10"), sendOrder()["route"].asJsonArray.map { it.asJsonObject["address"].asString })
    }

    // The screen is built again while the search shows (a configuration change: the phone turned); the search
    // screen shows again on the new one.
    @Test
    fun theSearchScreenShowsAgainWhenTheScreenIsBuiltAgain() {
        searchScreen()
        val app = context as MainApplication
        screen.recreate()
        until(what = "the screen built again") { app.currentActivityProvider.currentActivity.let { it != null && it !== screen } }
        screen = app.currentActivityProvider.currentActivity as FragmentActivity
        until(what = "the search screen") { fragments(screen).any { it is ClientSearchDriverFragment && it.view != null } }
    }
}
