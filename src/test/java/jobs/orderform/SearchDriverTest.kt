package jobs.orderform

import android.Manifest
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import backend.BackendServer
import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.city.passenger.searchdriver.ClientSearchDriverFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

// J19: a passenger whose order is out waits for drivers' offers on the search screen and picks one.
// The order is placed over the stand-in's API, since the order form (J15) is not in the build.
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [start.ShadowPlayServices::class])
class SearchDriverTest : start.AppRun() {

    // Another user of the backend, signed in over its HTTP API (not the app's user).
    private fun otherUser(phone: String, mode: String): String {
        api("authorization", null, "phoneCode" to "7", "phone" to phone)
        val token = api("checkauthcode", null, "phone" to "7$phone", "authcode" to BackendServer.sentCode("7$phone")!!)
            .getAsJsonArray("items")[0].asJsonObject["token"].asString
        if (mode == "driver") api("profileedit", token, "mode" to mode)
        return token
    }

    // Real time passes (the app's requests run on their own threads and timers), the main looper with it.
    private fun idle(seconds: Long) {
        for (i in 0 until seconds * 5) {
            Thread.sleep(200)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }
    }

    private fun find(fm: androidx.fragment.app.FragmentManager): Fragment? =
        fm.fragments.firstOrNull { it is ClientSearchDriverFragment } ?: fm.fragments.firstNotNullOfOrNull { if (it.isAdded) find(it.childFragmentManager) else null }

    private fun views(v: View, id: Int): List<View> =
        (if (v.id == id) listOf(v) else emptyList()) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it), id) } } ?: emptyList())

    @Test
    fun aPassengerPicksADriversOfferOnTheSearchScreen() {
        signIn("7011234567", "client")
        val passenger = (context as MainApplication).user.getAuthToken()
        val order = api("addorder", passenger, "from" to "Lenina 1", "to" to "Abaya 10", "price" to "600",
            "fromlatitude" to "43.24", "fromlongitude" to "76.91").getAsJsonObject("order")["id"].asString
        val driver = otherUser("7017654321", "driver")
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

        val screen = launch() as FragmentActivity
        idle(2)
        // A driver offers a higher fare; the app hears of it with its next request (the ping, every 10 s).
        api("driverrequest", driver, "order_id" to order, "price" to "700", "latitude" to "43.25", "longitude" to "76.92")
        idle(12)
        show(screen)
        val search = find(screen.supportFragmentManager)
        assertNotNull("the search screen is shown", search)
        val accept = views(search!!.requireView(), com.obsazo.taxi.rides.R.id.bid_accept_button)
        assertEquals("the driver's offer is shown", 1, accept.size)
        accept[0].performClick()
        idle(2)

        val tender = api("getactiveorder", passenger)
        assertEquals("driveraccept", tender["stage"].asString)
        assertEquals("700", tender.getAsJsonObject("order")["price"].asString)
    }
}
