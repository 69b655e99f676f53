package jobs.intercity

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import backend.BackendServer
import com.google.gson.JsonObject
import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.ui.client.main.appintercity.ClientAppInterCityPageFragment
import com.obsazo.taxi.rides.core.ui.rating.RatingChoice
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

// Passenger, intercity: the drivers' trip offers tab, the "My orders" tab, the rating of the driver and the page's share item.
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [start.ShadowPlayServices::class])
class PassengerTripsTest : IntercityRun() {

    private fun offers(driver: String) = items("getlastoffers", driver, "city_id" to "1")

    private fun myOrders() = items("getclientorders", token, "type" to "intercity").map { it.getAsJsonObject("order") }

    private fun request(to: String, from: String, vararg more: Pair<String, String>) = api("addorder", token, "type" to "intercity", "city_id" to "1",
        "tocity_id" to to, "from" to from, "to" to "Chui 10", "price" to "9000", *more).getAsJsonObject("order")["id"].asString

    /** A driver publishes a trip from Almaty to city [to]; the passenger finds its popular [direction] among the free
     *  drivers' and opens it. The shell, the first offer's row and the driver's token. */
    private fun offerShown(to: String, direction: String, vararg offer: Pair<String, String>): Triple<Activity, View, String> {
        val driver = otherSide("7019990001", "driver")
        api("profileedit", driver, "carname" to "Toyota", "carmodel" to "Camry")
        api("addoffer", driver, "type" to "intercity", "city_id" to "1", "tocity_id" to to, *offer)
        val shell = openIntercity("7011234567", "client")
        val drivers = tab(shell, 1, R.string.free_drivers)
        val popular = drivers.requireView().findViewById<TextView>(R.id.priceOne)
        until { popular.text.isNotEmpty() }
        assertEquals(direction, popular.text.toString())
        press(popular)
        return Triple(shell, row(list(drivers, 1), 0), driver)
    }

    // A driver has published a trip Almaty - Astana; the passenger picks that direction among the popular
    // ones, sees the offer and books it: the app calls the driver and tells the server of the request.
    @Test
    fun aPassengerFindsADriversTripAndCallsTheDriver() {
        shadowOf(context).grantPermissions(Manifest.permission.CALL_PHONE)
        val (shell, offer, driver) = offerShown("2", "Almaty - Astana (1)", "price" to "7000", "description" to "Camry, 3 seats")
        assertTrue(texts(offer).toString(), "Camry, 3 seats" in texts(offer))
        press(offer)
        val profile = openOver(shell)
        assertEquals("Toyota Camry", profile.findViewById<TextView>(R.id.nameText_2).text.toString())
        press(offer.findViewById(R.id.details_button))
        until { offers(driver)[0].getAsJsonArray("requests").size() == 1 }
        // The dialer opens on the driver's number.
        assertTrue(started(shell)!!.dataString!!.endsWith("77019990001"))
    }

    // Without leave to make calls, "Call" on a driver's offer asks for it and tells the server nothing.
    @Test
    fun aPassengerWhoMayNotCallIsAskedFirst() {
        val (shell, offer, driver) = offerShown("3", "Almaty - Bishkek (1)", "price" to "6000")
        press(offer.findViewById(R.id.details_button))
        assertEquals(listOf(Manifest.permission.CALL_PHONE), shadowOf(shell).lastRequestedPermission.requestedPermissions.toList())
        pump(1000, 50)
        assertEquals(0, offers(driver)[0].getAsJsonArray("requests").size())
    }

    // The date filter: on the free drivers' tab, tapping the date row opens a date picker.
    @Test
    fun theFreeDriversDateRowOpensADatePicker() {
        val drivers = tab(openIntercity("7011234567", "client"), 1, R.string.free_drivers)
        press(drivers.requireView().findViewById(R.id.headerLayout_4))
        assertTrue((ShadowDialog.getLatestDialog() as? DatePickerDialog)?.isShowing == true)
    }

    // The passenger's request stands in "My orders" with its departure date and time (sent as the form sends them),
    // with the driver who answered it in its menu; while it is open its menu cancels it on the server, once it is
    // over the same item deletes it from the list.
    @Test
    fun aPassengerCancelsTheirRequestAndThenDeletesIt() {
        val driver = otherSide("7019990001", "driver")
        val shell = openIntercity("7011234567", "client") {
            api("driverrequest", driver, "order_id" to request("3", "Abay 1", "departure_date" to "Sun, 20 Dec 2026 09:30:00",
                "departure_timespecified" to "1"), "type" to "intercity")
        }
        val mine = tab(shell, 2, R.string.my_orders)
        var row = row(list(mine, 1), 0)
        assertEquals("Almaty: Abay 1", row.findViewById<TextView>(R.id.from_view).text.toString())
        val date = row.findViewById<TextView>(R.id.date_view).text.toString()
        assertTrue(date, date.startsWith("20.12.2026 ") && date.endsWith(" 09:30"))
        press(row.findViewById(R.id.menu_view))
        pick("Show driver")
        assertTrue(started(shell)!!.getStringExtra("driver")!!.contains("7019990001"))
        press(row.findViewById(R.id.menu_view))
        pick(context.getString(R.string.menu_cancel_order))
        until { myOrders()[0]["status"].asString == "cancel" }
        row = row(list(mine, 1), 0)
        press(row.findViewById(R.id.menu_view))
        pick("Cancel")
        until { myOrders().isEmpty() }
        list(mine, 0)
    }

    // An error path: the request was cancelled meanwhile (on another device) while "My orders" still shows it
    // open; cancelling it there shows the server's refusal and leaves the row.
    @Test
    fun cancellingARequestThatIsAlreadyOverShowsTheServersAnswer() {
        var order = ""
        val shell = openIntercity("7011234567", "client") { order = request("4", "Abay 1") }
        val mine = tab(shell, 2, R.string.my_orders)
        val row = row(list(mine, 1), 0)
        api("cancelorder", token, "order_id" to order)
        val toasts = ShadowToast.shownToastCount()
        press(row.findViewById(R.id.menu_view))
        pick(context.getString(R.string.menu_cancel_order))
        until { ShadowToast.shownToastCount() > toasts }
        assertEquals("The order is closed", ShadowToast.getTextOfLatestToast())
        assertEquals("cancel", myOrders().single()["status"].asString)
        list(mine, 1)
    }

    /** The driver who answered the passenger's request took the passenger and finished the trip; the passenger
     *  picks "Review driver" in the order's menu. The review screen and the driver's token. */
    private fun reviewScreen(): Pair<Activity, String> {
        val driver = otherSide("7019990001", "driver")
        val shell = openIntercity("7011234567", "client") {
            val order = request("2", "Abay 1")
            val bid = api("driverrequest", driver, "order_id" to order, "type" to "intercity").getAsJsonObject("tender")["id"].asString
            api("settenderstatus", token, "tender_id" to bid, "status" to "accept")
            api("setorderstatus", driver, "order_id" to order, "stage" to "driverdone")
        }
        val mine = tab(shell, 2, R.string.my_orders)
        press(row(list(mine, 1), 0).findViewById(R.id.menu_view))
        pick("Review driver")
        return openOver(shell) to driver
    }

    private fun rate(review: Activity, stars: Float, comment: String) {
        review.findViewById<RatingChoice>(R.id.rating_choice).setRating(stars, true)
        review.findViewById<EditText>(R.id.comment_input_editor).setText(comment)
        press(review.findViewById(R.id.button_submit))
    }

    // The passenger rates the driver of their trip: the server holds the review, the app thanks and closes.
    @Test
    fun aPassengerRatesTheDriverOfTheirTrip() {
        val (review, driver) = reviewScreen()
        rate(review, 4f, "Smooth ride")
        until { items("getreviews", driver).isNotEmpty() }
        val given = items("getreviews", driver).single()
        assertEquals(4, given["rating"].asInt)
        assertEquals("Smooth ride", given["text"].asString)
        until { review.isFinishing }
        assertEquals(context.getString(R.string.review_intercity_tip_high_rating), ShadowToast.getTextOfLatestToast())
    }

    // The rating's rules: "Submit" without a star asks for one and sends nothing; three stars are sent, without the
    // thanks that only a rating above three gets.
    @Test
    fun aReviewNeedsAStarAndOnlyAHighRatingIsThanked() {
        val (review, driver) = reviewScreen()
        press(review.findViewById(R.id.button_submit))
        assertEquals(context.getString(R.string.review_intercity_tip_low_rating), ShadowToast.getTextOfLatestToast())
        val toasts = ShadowToast.shownToastCount()
        pump(1000, 50)
        assertTrue(items("getreviews", driver).isEmpty())
        assertFalse(review.isFinishing)
        rate(review, 3f, "")
        until { items("getreviews", driver).isNotEmpty() }
        assertEquals(3, items("getreviews", driver).single()["rating"].asInt)
        until { review.isFinishing }
        assertEquals(toasts, ShadowToast.shownToastCount())
    }

    // The intercity page's share item hands the sector's share text and the passenger's own invite link (the
    // operator's address with the app's model and the user's id put in) to the share sheet.
    @Test
    fun aPassengerSharesTheAppFromTheIntercityPage() {
        val shell = openIntercity("7011234567", "client") {
            BackendServer.sectorSettings["client/appintercity"] = JsonObject().apply {
                addProperty("sharetext", "Ride with us: "); addProperty("shareurl", "https://ride.example/{model}/{user_id}") }
        }
        val page = fragments(shell).first { it is ClientAppInterCityPageFragment }
        press(views(page.requireView().findViewById(R.id.toolbar)).filterIsInstance<ImageView>()
            .first { shadowOf(it.drawable).createdFromResId == R.drawable.ic_toolbar_share })
        val share = started(shell)!!
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertEquals("Ride with us: https://ride.example/a/${(context as MainApplication).user.getUserId()}",
            share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
    }
}
