/*
 * Adds one passenger order through the backend API, grants location permissions, signs a driver
 * in, launches the app and checks that the feed's only order list holds exactly that order. It
 * stops at the feed and taps nothing.
 */
package jobs.drva

import android.Manifest
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.AppRun

// A signed-in driver opens the app and sees the city's free orders in the feed.
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [start.ShadowPlayServices::class])
class DriverFeedTest : AppRun() {

    @Test
    fun theFeedShowsTheCitysFreeOrders() {
        val p = otherSide("7010000001", "client")
        // The fare goes in as 350, and the final assertion looks for it only inside some shown
        // text, not as a whole text.
        api("addorder", p, "price" to "350", "from" to "Lenina 1", "fromlatitude" to "55.75", "fromlongitude" to "37.61",
            "to" to "Tverskaya 5", "tolatitude" to "55.76", "tolongitude" to "37.60")
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        signIn("7017654321", "driver")
        val a = launch()
        // Waits so the feed can fetch the order before the list is read.
        pump(4000)
        // The feed page lists the passenger's order: its pickup, destination and fare.
        val feed = views(a.window.decorView).filterIsInstance<com.obsazo.taxi.rides.customViews.swiper.SwipeMenuRecyclerView>().single()
        // Exactly one item: the order added above is the only free order, so any other count means
        // the feed shows something else.
        assertEquals(1, feed.adapter?.itemCount)
        val shown = views(feed).filterIsInstance<TextView>().map { it.text.toString() }
        assertTrue(shown.toString(), "Lenina 1" in shown && "Tverskaya 5" in shown && shown.any { "350" in it })
    }
}
