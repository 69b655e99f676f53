package jobs.ride

import android.widget.TextView
import androidx.fragment.app.DialogFragment
import backend.BackendServer
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.ui.client.reviewDriver.ReviewRateActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The passenger's accepted ride, from the app's start: the stages the driver sets on the server reach the
// ride screen (with the rule that a ride under way can't be cancelled),
// the safety tools share the ride, and the rating at the ride's end reaches the driver.
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [start.ShadowPlayServices::class])
class RideTest : RideRun() {

    // The driver arrives (the passenger says they are coming), starts the ride and ends it: the rating opens.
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
        // A ride under way can no longer be cancelled; the passenger is told so and the order stays.
        tap(ride.requireView().findViewById(R.id.client_orderaccepted_toolbar_cancel))
        assertEquals("The ride has started, so the order can no longer be cancelled", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertEquals("accepted", api("getactiveorder", driver).getAsJsonObject("order")["status"].asString)

        api("setorderstatus", driver, "order_id" to order, "stage" to "driverdone")
        var next: android.content.Intent? = null
        within(25_000) { next = started(ride.requireActivity()); next != null }
        assertEquals(ReviewRateActivity::class.java.name, next?.component?.className)
    }

    /** The driver carries the passenger's ride to its end over the server; the rating screen that opens then. */
    private fun reviewAtTheRidesEnd(): ReviewRateActivity {
        val (ride, order) = rideScreen()
        val driver = otherSide("7017654321", "driver")
        for (stage in listOf("driverarrived", "driverstarttheride", "driverdone")) api("setorderstatus", driver, "order_id" to order, "stage" to stage)
        var next: android.content.Intent? = null
        assertTrue(within(25_000) { next = started(ride.requireActivity()); next != null })
        return open(next!!) as ReviewRateActivity
    }

    // At the ride's end the rating screen opens on the ride; the passenger's stars reach the driver.
    @Test
    fun thePassengerRatesTheDriverAtTheRidesEnd() = ratesFourStars(reviewAtTheRidesEnd())

    // The server's tag titles may be an empty object (no titles for any rating): the stars still go through.
    @Test
    fun thePassengerRatesWhenTheTagsHaveNoTitles() {
        val review = reviewAtTheRidesEnd()
        app.prefs.AppPreferences.getInstance(review).setReviewTagsAndTitles("""{"reviewTags":[],"reviewTagTitles":{}}""")
        ratesFourStars(review)
    }

    private fun ratesFourStars(review: ReviewRateActivity) {
        show(review)
        review.findViewById<com.obsazo.taxi.rides.core.ui.rating.RatingChoice>(R.id.rating_options).setRating(4f, true)
        settle()
        tap(review.findViewById(R.id.button_confirm))
        val ratings = BackendServer.users["77017654321"]!!.ratings
        within(5_000) { ratings.isNotEmpty() }
        assertEquals(listOf(4), ratings)
    }

    // The passenger leaves the rating: the exit dialog's answer (posted on the review screen's StatusRelay)
    // closes the rating screen and sends the passenger back to the main screen.
    @Test
    fun thePassengerLeavesTheRatingFromTheExitDialog() {
        val review = reviewAtTheRidesEnd()
        tap(review.findViewById(R.id.button_skip))
        val exit = review.supportFragmentManager.findFragmentByTag("canReviewLaterDialog") as DialogFragment
        tap(find(exit.dialog!!.window!!.decorView, "Got it")!!)
        assertTrue(review.isFinishing)
        assertEquals(com.obsazo.taxi.rides.ui.client.main.ClientActivity::class.java.name, started(review)?.component?.className)
    }

    // The ride screen's safety button opens the ride's safety tools; sharing the ride's details logs the
    // action on the server and hands the details (driver, route) to the share sheet.
    @Test
    fun thePassengerSharesTheRideFromTheSafetyTools() {
        val (ride, order) = rideScreen()
        tap(ride.requireView().findViewById(R.id.client_order_accepted_button_safety))
        val safety = ride.requireActivity().supportFragmentManager.findFragmentByTag("TAG_SAFETY_DIALOG") as DialogFragment
        tap(find(safety.dialog!!.window!!.decorView, "Share ride details")!!)
        val share = started(ride.requireActivity())
        assertEquals(android.content.Intent.ACTION_CHOOSER, share?.action)
        val text = share!!.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!.getStringExtra(android.content.Intent.EXTRA_TEXT)!!
        assertTrue(text, "77017654321" in text && "Lenina 1" in text && "Abaya 5" in text)
        waitFor { BackendServer.orders.actionsOf(order.toLong()) == listOf("safety_share") }
    }
}
