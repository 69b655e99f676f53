package jobs.ride

import android.os.Looper
import backend.BackendServer
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.ui.rating.RatingChoice
import com.obsazo.taxi.rides.ui.client.orderaccepted.ClientOrderAcceptedFragment
import com.obsazo.taxi.rides.ui.client.reviewDriver.ReviewRateActivity
import org.junit.Assert.assertEquals
import org.junit.Ignore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// J24 (and, once the ride screen is reached, J20-J23): what follows the passenger's pick of a driver, from the start.
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [start.ShadowPlayServices::class])
class RideTest : RideRun() {

    // J24: when the driver ends the ride, the app opens the rating screen; the passenger's stars reach the driver.
    @Ignore("open: the rating screen opens without the ride (no \"tender\" extra in its Intent), so addreview goes out with order_id 0 and the server answers \"Order not found\"")
    @Test
    fun thePassengerRatesTheDriverAtTheRidesEnd() {
        val driver = token("7017654321", "driver")
        signIn("7011234567", "client")
        val shell = launch()
        settle()
        val order = api("addorder", passenger, "from" to "Lenina 1", "fromlatitude" to "43.24", "fromlongitude" to "76.89",
            "to" to "Abaya 5", "tolatitude" to "43.25", "tolongitude" to "76.90", "price" to "300").getAsJsonObject("order")["id"].asString
        val bid = api("driverrequest", driver, "order_id" to order, "price" to "300", "period" to "5")
        api("settenderstatus", passenger, "tender_id" to bid.getAsJsonObject("tender")["id"].asString, "status" to "accept")
        for (stage in listOf("driverarrived", "driverstarttheride", "driverdone")) api("setorderstatus", driver, "order_id" to order, "stage" to stage)
        var next: android.content.Intent? = null
        waitFor(15) { shadowOf(shell).nextStartedActivity?.takeIf { it.component?.className == ReviewRateActivity::class.java.name }?.also { next = it } != null }
        val review = Robolectric.buildActivity(ReviewRateActivity::class.java, next).setup().get()
        settle()
        show(review)
        review.findViewById<RatingChoice>(R.id.rating_options).setRating(4f, true)
        review.findViewById<android.view.View>(R.id.button_confirm).performClick()
        waitFor(5) { BackendServer.users["77017654321"]!!.ratings.isNotEmpty() }
        assertEquals(listOf(4), BackendServer.users["77017654321"]!!.ratings)
    }
}
