package jobs.ride

import android.widget.TextView
import androidx.fragment.app.DialogFragment
import backend.BackendServer
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.ui.client.orderaccepted.ClientOrderAcceptedFragment
import com.obsazo.taxi.rides.ui.client.reviewDriver.ReviewRateActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// J20, J21 (and J24's start): the passenger's accepted ride, from the app's start: the stages the driver sets on
// the server reach the ride screen; the passenger cancels the ride with a reason.
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [start.ShadowPlayServices::class])
class RideTest : RideRun() {

    private fun rideScreen(): Pair<ClientOrderAcceptedFragment, String> {
        signIn("7011234567", "client")
        val driver = otherSide("7017654321", "driver")
        val order = acceptedOrder(driver)
        val a = start()
        val ride = a.fragment<ClientOrderAcceptedFragment>()
        assertNotNull("the accepted ride is shown at the start", ride)
        return ride!! to order
    }

    // J20: the driver arrives (the passenger says they are coming), starts the ride and ends it: the rating opens.
    @Test
    fun thePassengerFollowsTheRideToItsEnd() {
        val (ride, order) = rideScreen()
        val driver = otherSide("7017654321", "driver")
        api("setorderstatus", driver, "order_id" to order, "stage" to "driverarrived")
        val onTheWay = ride.requireView().findViewById<TextView>(R.id.paid_waiting_button_on_the_way)
        assertTrue(texts(ride.requireView()).toString(), within(25_000) { onTheWay.isShown && onTheWay.text.toString() == "On the way" })
        tap(onTheWay)
        waitFor { api("getactiveorder", driver)["stage"].asString == "clientcoming" }

        api("setorderstatus", driver, "order_id" to order, "stage" to "driverstarttheride")
        val title = ride.requireView().findViewById<TextView>(R.id.text_title)
        assertTrue(texts(ride.requireView()).toString(), within(25_000) { title.text.toString() == "On trip" })

        api("setorderstatus", driver, "order_id" to order, "stage" to "driverdone")
        var next: android.content.Intent? = null
        within(25_000) { next = started(ride.requireActivity()); next != null }
        assertEquals(ReviewRateActivity::class.java.name, next?.component?.className)
    }

    // J21: the passenger cancels the accepted ride: the driver's card asks to confirm, a reason is picked, and the
    // server's order is cancelled by the passenger with that reason.
    @Test
    fun thePassengerCancelsTheRideWithAReason() {
        val (ride, order) = rideScreen()
        tap(ride.requireView().findViewById(R.id.client_orderaccepted_toolbar_cancel))
        val confirm = ride.childFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull()
        println("DIALOG1 $confirm " + confirm?.dialog?.window?.decorView?.let { texts(it) })
        tap(views(confirm!!.dialog!!.window!!.decorView).first { it.id == R.id.buttonSecondary })
        val reasons = ride.childFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
        val rows = texts(reasons.dialog!!.window!!.decorView)
        println("DIALOG2 $reasons $rows")
        tap(find(reasons.dialog!!.window!!.decorView, "Driver is too far")!!)
        waitFor { api("getclientorders", passenger).getAsJsonArray("items")[0].asJsonObject.getAsJsonObject("order")["status"].asString == "cancel" }
        assertEquals("clientcancel", api("getclientorders", passenger).getAsJsonArray("items")[0].asJsonObject.getAsJsonObject("order")["stage"].asString)
    }

    // J24: at the ride's end the rating screen opens on the ride; the passenger's stars reach the driver.
    @Test
    fun thePassengerRatesTheDriverAtTheRidesEnd() {
        val (ride, order) = rideScreen()
        val driver = otherSide("7017654321", "driver")
        for (stage in listOf("driverarrived", "driverstarttheride", "driverdone")) api("setorderstatus", driver, "order_id" to order, "stage" to stage)
        var next: android.content.Intent? = null
        assertTrue(within(25_000) { next = started(ride.requireActivity()); next != null })
        val review = open(next!!)
        show(review)
        review.findViewById<com.obsazo.taxi.rides.core.ui.rating.RatingChoice>(R.id.rating_options).setRating(4f, true)
        settle()
        tap(review.findViewById(R.id.button_confirm))
        val ratings = BackendServer.users["77017654321"]!!.ratings
        within(5_000) { ratings.isNotEmpty() }
        assertEquals(listOf(4), ratings)
    }
}
