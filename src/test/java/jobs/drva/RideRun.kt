package jobs.drva

import android.Manifest
import android.location.LocationManager
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonObject
import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.ui.driver.main.city.carfeedtimes.LorvoVioArrivalTimeChooserDialog
import com.obsazo.taxi.rides.ui.driver.navigationMap.DriverNavigationMapFragment
import com.obsazo.taxi.rides.ui.driver.newfreeorder.tenderdialog.LorvoVioTenderLayout
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import start.AppRun

// The driver's way from the feed to a ride (J37, then J39-J42): a passenger has ordered a ride; the
// driver taps the order in the feed and takes it at the passenger's price on the tender card; the
// passenger accepts the bid (over the stand-in's API), the driver says when they will be there and gets
// the ride screen. Each job's test class runs in its own process.
abstract class RideRun : AppRun() {

    lateinit var passenger: String
    val driverToken get() = (context as MainApplication).user.getAuthToken()

    /** The passenger's order as the stand-in keeps it. */
    fun order(): JsonObject = api("getclientorders", passenger).getAsJsonArray("items")[0].asJsonObject.getAsJsonObject("order")

    /** A passenger has ordered a ride; the driver opens the app and taps the order in the feed: its tender card opens. */
    fun card(): Pair<FragmentActivity, LorvoVioTenderLayout> {
        passenger = otherSide("7010000001", "client")
        api("addorder", passenger, "price" to "350", "from" to "Lenina 1", "fromlatitude" to "55.75", "fromlongitude" to "37.61",
            "to" to "Tverskaya 5", "tolatitude" to "55.76", "tolongitude" to "37.60")
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        shadowOf(context.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        signIn("7017654321", "driver")
        val a = launch() as FragmentActivity
        pump(3000)
        val row = views(a.window.decorView).first { it.id == R.id.shml_orders }
        press(row)
        var card: LorvoVioTenderLayout? = null
        until(what = "the tender card") { fragments(a).filterIsInstance<LorvoVioTenderLayout>().firstOrNull()?.also { card = it } != null }
        assertTrue(texts(card!!.requireView()).toString(), texts(card!!.requireView()).containsAll(listOf("Lenina 1", "Tverskaya 5", "Accept for ₸350")))
        return a to card!!
    }

    /** ... and takes the order at the passenger's price. */
    fun bid(): FragmentActivity {
        val (a, card) = card()
        press(card.requireView().findViewById(R.id.tender_accept_button))
        until(what = "the bid") { api("tenders", driverToken).getAsJsonArray("items").size() == 1 }
        return a
    }

    /** The passenger accepts the driver's bid; the driver says when they will be there and gets the ride screen. */
    fun ride(a: FragmentActivity): DriverNavigationMapFragment {
        val bidId = api("tenders", driverToken).getAsJsonArray("items")[0].asJsonObject.getAsJsonObject("tender")["id"].asString
        api("settenderstatus", passenger, "tender_id" to bidId, "status" to "accept")
        val chooser = shown<LorvoVioArrivalTimeChooserDialog>(a, "the arrival time chooser")
        press(views(chooser.requireView()).first { it is android.widget.Button && it.tag == 0 })
        return shown<DriverNavigationMapFragment>(a, "the ride screen")
    }
}
