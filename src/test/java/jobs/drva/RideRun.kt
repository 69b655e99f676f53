package jobs.drva

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.location.LocationManager
import android.view.View
import android.widget.Button
import android.widget.RatingBar
import androidx.fragment.app.FragmentActivity
import androidx.startup.InitializationProvider
import backend.BackendServer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.JsonObject
import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.feature.navigator_chooser.ui.LaunchNavigatorDialogFlowFragment
import com.obsazo.taxi.rides.ui.driver.main.city.carfeedtimes.LorvoVioArrivalTimeChooserDialog
import com.obsazo.taxi.rides.ui.driver.navigationMap.DriverNavigationMapFragment
import com.obsazo.taxi.rides.ui.driver.navigationMap.dialogs.DriverConfirmDoneDialog
import com.obsazo.taxi.rides.ui.driver.newfreeorder.tenderdialog.LorvoVioTenderLayout
import com.obsazo.taxi.rides.ui.driver.reviewClient.ReviewClientDialog
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import start.AppRun

// The driver's way from the feed to a ride: a passenger has ordered a ride; the
// driver taps the order in the feed and takes it at the passenger's price on the tender card; the
// passenger accepts the bid (over the stand-in's API), the driver says when they will be there and gets
// the ride screen. Each job's test class runs in its own process.
abstract class RideRun : AppRun() {

    lateinit var passenger: String
    val driverToken get() = (context as MainApplication).user.getAuthToken()

    /** The passenger's order as the stand-in keeps it. */
    fun order(): JsonObject = api("getclientorders", passenger).getAsJsonArray("items")[0].asJsonObject.getAsJsonObject("order")

    /** A passenger has ordered a ride (with the order's [fields]); the driver opens the app (does [atStart] there) and taps the
     *  order in the feed: its tender card opens. */
    fun card(vararg fields: Pair<String, String>, atStart: (FragmentActivity) -> Unit = {}): Pair<FragmentActivity, LorvoVioTenderLayout> {
        passenger = otherSide("7010000001", "client")
        api("addorder", passenger, "price" to "350", "from" to "Lenina 1", "fromlatitude" to "55.75", "fromlongitude" to "37.61",
            "to" to "Tverskaya 5", "tolatitude" to "55.76", "tolongitude" to "37.60", *fields)
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        shadowOf(context.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        signIn("7017654321", "driver")
        val a = launch() as FragmentActivity
        pump(3000)
        atStart(a)
        val row = views(a.window.decorView).first { it.id == R.id.shml_orders }
        press(row)
        var card: LorvoVioTenderLayout? = null
        until(what = "the tender card") { fragments(a).filterIsInstance<LorvoVioTenderLayout>().firstOrNull()?.also { card = it } != null }
        assertTrue(texts(card!!.requireView()).toString(), texts(card!!.requireView()).containsAll(listOf("Lenina 1", "Tverskaya 5", "Accept for ₸350")))
        return a to card!!
    }

    /** ... and takes the order at the passenger's price. */
    fun bid(atStart: (FragmentActivity) -> Unit = {}): FragmentActivity {
        val (a, card) = card(atStart = atStart)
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

    /** The driver taps the ride screen's main button, which moves the ride on to [stage] on the server. */
    fun next(map: DriverNavigationMapFragment, stage: String) {
        press(map.requireView().findViewById<View>(R.id.primary_progress_button))
        until(what = stage) { order()["stage"].asString == stage }
    }

    /** The driver drives the ride from the ride screen's main button: arrived, start, then done, which asks to confirm. */
    fun done(a: FragmentActivity, map: DriverNavigationMapFragment): DriverConfirmDoneDialog {
        next(map, "driverarrived")
        next(map, "driverstarttheride")
        press(map.requireView().findViewById<View>(R.id.primary_progress_button))
        return shown<DriverConfirmDoneDialog>(a, "the done dialog")
    }

    /** A navigator app on the phone: its activity [component], named [label], answering [filter]'s intents. */
    fun navigatorApp(component: ComponentName, label: String, filter: IntentFilter) {
        val pm = shadowOf(context.packageManager)
        pm.installPackage(PackageInfo().apply {
            packageName = component.packageName
            applicationInfo = ApplicationInfo().apply { packageName = component.packageName; name = label }
        })
        pm.addActivityIfNotPresent(component)
        pm.addIntentFilterForActivity(component, filter.apply { addCategory(Intent.CATEGORY_DEFAULT) })
    }

    /** The driver pulls the ride's sheet down to the map: the navigator button shows. */
    fun navigatorButton(map: DriverNavigationMapFragment): View {
        BottomSheetBehavior.from(map.requireView().findViewById<View>(R.id.info_card)).state = BottomSheetBehavior.STATE_COLLAPSED
        pump(1000)
        return map.requireView().findViewById(R.id.floating_button)
    }

    /** The driver taps the navigator button; on the way to the pickup the route has that one point, and the app
     *  goes straight to the navigators. */
    fun navigate(a: FragmentActivity, button: View) {
        press(button)
        until(what = "the navigator chooser to close") { fragments(a).none { it is LaunchNavigatorDialogFlowFragment } }
    }

    /** The sector's operator settings ([settings]); the driver takes the order, drives it to its end and confirms: the
     *  ride screen closes back to the feed, which offers the passenger's rating. */
    fun rating(vararg settings: Pair<String, Boolean>): Pair<FragmentActivity, ReviewClientDialog> {
        server // the stand-in starts afresh before the operator sets the sector
        BackendServer.sectorSettings["driver/appcity"] = JsonObject().apply { settings.forEach { (k, v) -> addProperty(k, v) } }
        // The host starts the manifest's startup provider with the app: the process lifecycle the feed waits on.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.obsazo.taxi.rides.androidx-startup")
        val a = bid()
        press(done(a, ride(a)).requireView().findViewById(R.id.thirdButton_2))
        until(what = "the ride screen to close") { fragments(a).none { it is DriverNavigationMapFragment } }
        return a to shown<ReviewClientDialog>(a, "the passenger's rating")
    }

    /** The driver gives [n] stars (a user's touch on the stars) and taps Send. */
    fun rate(dialog: ReviewClientDialog, n: Int) {
        val stars = views(dialog.requireView()).filterIsInstance<RatingBar>().single()
        stars.rating = n.toFloat()
        stars.onRatingBarChangeListener.onRatingChanged(stars, n.toFloat(), true)
        press(send(dialog))
    }

    fun send(dialog: ReviewClientDialog) = views(dialog.requireView()).filterIsInstance<Button>().single { it.text.toString() == "Send" }
}
