package jobs.drvb

import android.Manifest
import android.app.Activity
import backend.BackendServer
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.obsazo.taxi.rides.MainApplication
import org.robolectric.Shadows.shadowOf

// The driver's shell as these jobs use it: a signed-in driver with location granted opens the app on the city
// sector's page (feed, my orders and priority tabs).
abstract class DriverShell : start.AppRun() {

    val user get() = (context as MainApplication).user

    /** The operator's settings of the driver's city sector (its config). */
    fun citySector(vararg settings: Pair<String, Any>) {
        BackendServer.sectorSettings["driver/appcity"] = JsonObject().apply { settings.forEach { (k, v) -> add(k, Gson().toJsonTree(v)) } }
    }

    /** A driver signs in (and, signed in, does what [signedIn] says, as on another device) and opens the app; it leads
     *  to the city sector's page. */
    fun openAsDriver(phone: String = "7017654321", signedIn: () -> Unit = {}): Activity {
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        signIn(phone, "driver")
        signedIn()
        return launch().also { pump(3000) }
    }

    /** A passenger's ride that this driver took and finished; the passenger rated it. */
    fun finishedRide(rating: String, review: String, passenger: String = "7010000001") {
        val p = otherSide(passenger, "client")
        val d = otherSide("7017654321", "driver")
        val o = api("addorder", p, "price" to "350", "from" to "Lenina 1", "fromlatitude" to "55.75", "fromlongitude" to "37.61",
            "to" to "Tverskaya 5", "tolatitude" to "55.76", "tolongitude" to "37.60").getAsJsonObject("order")["id"].asString
        val bid = api("driverrequest", d, "order_id" to o, "price" to "400", "period" to "5").getAsJsonObject("tender")["id"].asString
        api("settenderstatus", p, "tender_id" to bid, "status" to "accept")
        listOf("driverarrived", "driverstarttheride", "driverdone").forEach { api("setorderstatus", d, "order_id" to o, "stage" to it) }
        api("addreview", p, "order_id" to o, "rating" to rating, "text" to review)
    }
}
