package jobs.ride

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.driver.model.OrderResult
import app.navigation.screens.RideRepository
import backend.BackendServer
import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.robolectric.Shadows.shadowOf
import ride.di.RideComponentProvider
import java.time.Duration

// What the passenger's ride jobs share: a driver on the other side (over the stand-in's API), the passenger's
// order as the order form and driver search leave it (J15, J19, through the app's own ride repository), waits
// for the app's own polling (Pinger, every 10 s) to bring the server's news, and finding what is on screen.
abstract class RideRun : start.AppRun() {

    // The device's animations are off, as a test device's are: looping Lottie loaders then stand still.
    @org.junit.Before
    fun animationsOff() {
        android.provider.Settings.Global.putFloat(context.contentResolver, android.provider.Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
    }

    val passenger get() = (context as MainApplication).user.getAuthToken()

    fun settle(rounds: Int = 10) = repeat(rounds) {
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /** Runs what the app has posted to its main thread, without moving its clock (no animation frames), until done. */
    fun poll(seconds: Int = 5, done: () -> Boolean): Boolean {
        repeat(seconds * 10) {
            if (done()) return true
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return done()
    }

    /** Lets the app run (its 10 s ping included) until the condition holds, at most the given seconds. */
    fun waitFor(seconds: Int = 15, done: () -> Boolean): Boolean {
        repeat(seconds * 5) {
            if (done()) return true
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }
        return done()
    }

    /** A second user, signed in over the API (the app keeps the passenger's session). */
    fun token(phone: String, mode: String): String {
        api("authorization", null, "phoneCode" to "7", "phone" to phone)
        val t = api("checkauthcode", null, "phone" to "7$phone", "authcode" to BackendServer.sentCode("7$phone")!!)
            .getAsJsonArray("items")[0].asJsonObject["token"].asString
        if (mode == "driver") api("profileedit", t, "mode" to mode)
        return t
    }

    fun rides(shell: Activity): RideRepository = (shell as RideComponentProvider).rideDependencies.rideRepository

    /**
     * The passenger's order, placed and kept by the app as its order form does (addorder, then the ride
     * repository's fillWelleVia), bid on by the driver, and the driver picked as the search screen does
     * (sendBidStatus "accept"). Returns the order's id once the app holds the accepted ride.
     */
    fun acceptedRide(shell: Activity, driver: String, price: String = "300"): Long {
        val rides = rides(shell)
        val order = api("addorder", passenger, "from" to "Lenina 1", "fromlatitude" to "43.24", "fromlongitude" to "76.89",
            "to" to "Abaya 5", "tolatitude" to "43.25", "tolongitude" to "76.90", "price" to price).getAsJsonObject("order")
        rides.fillWelleVia(OrderResult.Detailed("ok", order.toString(), null, null), false, null, null, false, false)
        val bid = api("driverrequest", driver, "order_id" to order["id"].asString, "price" to price, "period" to "5",
            "latitude" to "43.241", "longitude" to "76.891").getAsJsonObject("tender")
        // The bid as the app reads it from the server's "bid" action (BidNotifier), picked as the search screen does.
        val offer = app.util.GsonProvider.getDeltaGson().fromJson(bid.toString(), com.obsazo.taxi.rides.core.data.data.BidData::class.java)
        val pick = GlobalScope.launch(Dispatchers.IO) { rides.sendBidStatus(offer, "accept", true) }
        check(waitFor { pick.isCompleted && rides.getStageRelay().value?.stage == "driveraccept" }) { "the pick was not taken" }
        return order["id"].asLong
    }

    /** Opens the app again, as the user does from the launcher, with the location permission granted. */
    fun reopen(before: Activity): FragmentActivity {
        before.finish()
        while (shadowOf(context).nextStartedActivity != null) Unit
        shadowOf(context).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        return launch() as FragmentActivity
    }

    fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + if (it.isAdded) fragments(it.childFragmentManager) else emptyList() }

    inline fun <reified T : Fragment> FragmentActivity.find(): T? = fragments(supportFragmentManager).filterIsInstance<T>().firstOrNull()

    fun texts(v: View?): List<String> = when {
        v == null || v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString()).filter { it.isNotBlank() }
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** Clicks a sector of the drawer's menu by its title. */
    fun clickSector(a: Activity, title: String) {
        val list = a.findViewById<RecyclerView>(R.id.items_list)
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 800, 3000)
        (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { title in texts(it) }.performClick()
        settle()
    }
}
