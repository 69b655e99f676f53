package jobs.ride

import android.Manifest
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.ui.client.orderaccepted.ClientOrderAcceptedFragment
import org.junit.Assert.assertNotNull
import org.robolectric.Shadows.shadowOf

// What the passenger's ride jobs share: a driver on the other side (over the stand-in's API), the passenger's
// order that the driver's bid took (as the search screen's pick leaves it), and the app started on it.
abstract class RideRun : start.AppRun() {

    val passenger: String get() = (context as MainApplication).user.getAuthToken()

    /** The passenger's order, bid on by the driver and the bid taken; returns the order's id. */
    fun acceptedOrder(driver: String, price: String = "300"): String =
        acceptedOrder(passenger, driver, listOf("from" to "Lenina 1", "fromlatitude" to "43.24", "fromlongitude" to "76.89",
            "to" to "Abaya 5", "tolatitude" to "43.25", "tolongitude" to "76.90", "price" to price),
            listOf("price" to price, "period" to "5", "latitude" to "43.241", "longitude" to "76.891"))

    /** The app started by a located passenger. */
    fun start(): FragmentActivity {
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        return (launch() as FragmentActivity).also { settle(2000) }
    }

    /** The app started on the passenger's ride, which a driver's bid took; returns the ride screen and the order's id. */
    fun rideScreen(): Pair<ClientOrderAcceptedFragment, String> {
        signIn("7011234567", "client")
        val driver = otherSide("7017654321", "driver")
        val order = acceptedOrder(driver)
        val ride = start().fragment<ClientOrderAcceptedFragment>()
        assertNotNull("the accepted ride is shown at the start", ride)
        return ride!! to order
    }

    inline fun <reified T : Fragment> FragmentActivity.fragment(): T? = fragments(this).filterIsInstance<T>().firstOrNull()

    /** Whether [done] comes true within [ms] of real time (the app's ping brings the server's news every 10 s). */
    fun within(ms: Long, done: () -> Boolean): Boolean = runCatching { waitFor(ms, done) }.isSuccess
}

/** The server's cancel and problem reasons have reached the app (synced in the background at the start). */
fun start.AppRun.reasonsSynced() {
    until(what = "the reasons' sync") { BackendServer.requests.any { it.startsWith("getreasons 7") } }
    pump(1000)
}

/** The id the server gives the reason [text] under [tag] (its getreasons answer: the city's default reasons). */
fun start.AppRun.reasonId(tag: String, text: String): String =
    api("getreasons", null).getAsJsonObject("items").getAsJsonObject("order_type_city").getAsJsonArray("default")[0]
        .asJsonObject.getAsJsonArray(tag).map { it.asJsonObject }.first { it["text"].asString == text }["id"].asString

/** The rows of [list], laid out as a screen of 800 by 3000 shows them. */
fun rows(list: RecyclerView): List<View> {
    list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 800, 3000)
    return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
}

/** The drawer's sector rows, laid out as the open drawer shows them; the one titled [title]. */
fun start.AppRun.sectorRow(a: android.app.Activity, title: String): View =
    rows(a.findViewById(R.id.items_list)).first { title in texts(it) }

/** Taps the drawer's sector row titled [title]. */
fun start.AppRun.openSector(a: android.app.Activity, title: String) = tap(sectorRow(a, title))
