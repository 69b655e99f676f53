package jobs.ride

import android.widget.CompoundButton
import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import backend.BackendServer
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.city.passenger.citynotification.PassengerNotificationFragment
import com.obsazo.taxi.rides.city.passenger.myorders.ClientCityMyOrdersFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Ignore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// J25, J26: the passenger's past rides and notification settings, from the start.
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [start.ShadowPlayServices::class])
class HistoryTest : RideRun() {

    // J25: "My rides" in the menu lists the passenger's orders as the server keeps them.
    @Ignore("open: with the device's animations off (needed: the list's looping loader otherwise never lets the looper idle) the menu's sector click is not seen to open the screen within the test")
    @Test
    fun myRidesListsThePassengersOrders() {
        signIn("7011234567", "client")
        api("addorder", passenger, "from" to "Lenina 1", "fromlatitude" to "43.24", "fromlongitude" to "76.89",
            "to" to "Abaya 5", "tolatitude" to "43.25", "tolongitude" to "76.90", "price" to "300")
        val a = launch() as FragmentActivity
        settle()
        clickSector(a, "My rides")
        poll(3) { a.find<ClientCityMyOrdersFragment>() != null }
        val list = a.find<ClientCityMyOrdersFragment>()!!
        poll(5) { "Lenina 1" in texts(list.view).joinToString() }
        assertTrue(texts(list.view).toString(), texts(list.view).any { "Lenina 1" in it })
    }

    // J26: Settings → Notifications: the marketing-push switch is sent to the server and kept by the app.
    @Ignore("unverified: needs the settings list's toolbar layouts (branch s6-account, f7b1c5f1) merged first")
    @Test
    fun thePassengerSwitchesMarketingPushes() {
        signIn("7011234567", "client")
        val a = launch() as FragmentActivity
        settle()
        clickSector(a, "Settings")
        waitFor(3) { a.find<PreferenceFragmentCompat>() != null }
        a.find<PreferenceFragmentCompat>()!!.findPreference<Preference>("notifications")!!.performClick()
        settle()
        val screen = a.find<PassengerNotificationFragment>()!!
        val toggle = screen.requireView().findViewById<CompoundButton>(R.id.passenger_notification_toggle)
        val was = toggle.isChecked
        toggle.performClick()
        val me = BackendServer.users["77011234567"]!!
        poll(5) { me.settings["swrveMarketingPushEnabled"] != null }
        assertEquals(if (was) "0" else "1", me.settings["swrveMarketingPushEnabled"])
        assertEquals(!was, toggle.isChecked)
    }
}
