package jobs.ride

import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import backend.BackendServer
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.city.passenger.citynotification.PassengerNotificationFragment
import com.obsazo.taxi.rides.city.passenger.myorders.ClientCityMyOrdersActionDialog
import com.obsazo.taxi.rides.city.passenger.myorders.ClientCityMyOrdersFragment
import com.obsazo.taxi.rides.city.passenger.orderdetails.ClientOrderDetailsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The passenger's past rides and notification settings, from the menu.
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [start.ShadowPlayServices::class])
class HistoryTest : RideRun() {

    /** The next test's app is a new process: no drawer component of this one's stays (AppComponentHolder is process-wide). */
    // "My rides" in the menu lists the passenger's rides as the server keeps them, and opens a past ride's details.
    @Test
    fun myRidesListsThePassengersRides() {
        signIn("7011234567", "client")
        val driver = otherSide("7017654321", "driver")
        val order = acceptedOrder(driver)
        api("setorderstatus", driver, "order_id" to order, "stage" to "driverdone")
        val a = launch() as FragmentActivity
        System.setProperty("robolectric.areWindowsMarkedVisible", "false")
        settle(1000)
        openSector(a, "My rides")
        assertTrue(within(10_000) { a.fragment<ClientCityMyOrdersFragment>() != null })
        val list = a.fragment<ClientCityMyOrdersFragment>()!!
        assertTrue(texts(list.requireView()).toString(), within(10_000) { texts(list.requireView()).any { "Lenina 1" in it } })
        println("HISTORY " + texts(list.requireView()))
        // The ride's row offers its details, which open with the ride's map, price and status.
        press(views(list.requireView()).first { it is TextView && "Lenina 1" in it.text })
        press(shown<ClientCityMyOrdersActionDialog>(a, "the ride's actions").requireView().findViewById(R.id.details_button))
        until(what = "the ride's details") { a.fragment<ClientOrderDetailsFragment>()?.view?.let { texts(it).containsAll(listOf("₸300", "done")) } == true }
    }

    // Settings → Notifications: the marketing-push switch goes to the server and stays in the app.
    @Test
    fun thePassengerSwitchesMarketingPushes() {
        signIn("7011234567", "client")
        val a = launch() as FragmentActivity
        settle(1000)
        openSector(a, "Settings")
        assertTrue(within(5_000) { a.fragment<PreferenceFragmentCompat>() != null })
        a.fragment<PreferenceFragmentCompat>()!!.findPreference<Preference>("notifications")!!.performClick()
        settle(1000)
        val screen = a.fragment<PassengerNotificationFragment>()
        assertNotNull(screen)
        val toggle = screen!!.requireView().findViewById<CompoundButton>(R.id.passenger_notification_toggle)
        val was = toggle.isChecked
        tap(toggle)
        val me = BackendServer.users["77011234567"]!!
        within(5_000) { me.settings["swrveMarketingPushEnabled"] != null }
        println("SETTINGS " + me.settings)
        assertEquals(if (was) "0" else "1", me.settings["swrveMarketingPushEnabled"])
        assertEquals(!was, toggle.isChecked)
    }
}
