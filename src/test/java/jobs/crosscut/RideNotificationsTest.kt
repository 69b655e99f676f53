package jobs.crosscut

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import androidx.fragment.app.FragmentActivity
import androidx.test.platform.app.InstrumentationRegistry
import backend.BackendServer
import com.google.firebase.messaging.RemoteMessage
import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.services.DriverArrivalTimeNotificationUpdaterService
import com.obsazo.taxi.rides.services.push.AppFcmListenerService
import com.obsazo.taxi.rides.city.passenger.searchdriver.ClientSearchDriverFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The passenger's ride notifications and notification actions: a passenger whose
// order is out leaves the app; what the server has for them reaches the phone as push messages. A driver's
// offer shows as a notification with Accept and Decline (BidNotifier), whose buttons go to
// NotificationActionHandlerBroadcastReceiver and NotificationActionWorker; once the driver is coming, the
// countdown service (DriverArrivalTimeNotificationUpdaterService) shows when the driver arrives.
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [start.ShadowPlayServices::class])
class RideNotificationsTest : start.AppRun() {

    private val phone = "7081234567"
    private lateinit var passenger: String
    private lateinit var order: String
    private val notifications get() = shadowOf(context.getSystemService(NotificationManager::class.java))

    /** The passenger's order is out and the app shows the search; the passenger presses Home. */
    private fun searchingInTheBackground(): FragmentActivity {
        signIn(phone, "client")
        passenger = (context as MainApplication).user.getAuthToken()
        order = api("addorder", passenger, "from" to "Lenina 1", "to" to "Abaya 10", "price" to "600",
            "fromlatitude" to "43.24", "fromlongitude" to "76.91").getAsJsonObject("order")["id"].asString
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val screen = launch() as FragmentActivity
        settle(2000)
        assertTrue(fragments(screen).any { it is ClientSearchDriverFragment })
        val i = InstrumentationRegistry.getInstrumentation()
        i.runOnMainSync { i.callActivityOnPause(screen); i.callActivityOnStop(screen) }
        settle(300)
        return screen
    }

    /** What the server has queued for the passenger reaches the phone as push messages (FCM). */
    private fun pushes() {
        val user = BackendServer.users.values.first { it.phone.endsWith(phone) }
        val queued = synchronized(BackendServer) { user.actions.toList().also { user.actions.clear() } }
        val service = Robolectric.buildService(AppFcmListenerService::class.java).create().get()
        queued.forEach { a ->
            service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").setMessageId(a["id"].asString)
                .addData("id", a["id"].asString).addData("name", a["name"].asString).addData("mode", a["mode"].asString)
                .addData("module", a["module"].asString).addData("data", a["data"].toString()).build())
        }
        settle(500)
    }

    private fun offer(driver: String, price: String) =
        api("driverrequest", driver, "order_id" to order, "price" to price, "period" to "5",
            "latitude" to "43.25", "longitude" to "76.92").getAsJsonObject("tender")["id"].asString

    private fun offerNotification(): Notification? = notifications.allNotifications.firstOrNull { n ->
        n.actions?.any { it.title == context.getString(R.string.accept_bid) } == true }

    private fun button(n: Notification, title: Int) = n.actions.first { it.title == context.getString(title) }.actionIntent

    private fun myOrder() = api("getclientorders", passenger).getAsJsonArray("items")
        .map { it.asJsonObject.getAsJsonObject("order") }.first { it["id"].asString == order }

    // The passenger takes the offer from its notification: the server has the ride at the driver's price, and
    // the countdown of the driver's arrival shows in its place.
    @Test
    fun anOfferAcceptedFromItsNotificationBringsTheArrivalCountdown() {
        searchingInTheBackground()
        val driver = otherSide("7087654321", "driver")
        api("profileedit", driver, "firstname" to "Ivan", "carname" to "Kia", "carmodel" to "Rio")
        offer(driver, "650")
        pushes()
        waitFor(5000) { offerNotification() != null }
        val shown = offerNotification()!!
        val offerText = shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString()
        assertTrue(offerText, offerText.startsWith("Offer: ") && "650" in offerText)

        button(shown, R.string.accept_bid).send()
        waitFor(10000) { runCatching { api("getactiveorder", passenger)["stage"].asString }.getOrNull() == "driveraccept" }
        assertEquals("650", myOrder()["price"].asString)

        // The server tells the phone the driver is coming; the app starts its countdown service.
        pushes()
        val app = shadowOf(context as Application)
        val countdown = generateSequence { app.nextStartedService }.toList()
            .lastOrNull { it.component?.className == DriverArrivalTimeNotificationUpdaterService::class.java.name }
        assertTrue("the countdown service is started", countdown != null)
        val service = Robolectric.buildService(DriverArrivalTimeNotificationUpdaterService::class.java, countdown).create().startCommand(0, 1).get()
        settle(500)
        val text = shadowOf(service).lastForegroundNotification.extras.getCharSequence(Notification.EXTRA_TEXT).toString()
        assertTrue(text, text.endsWith("arrives in 5 min"))

        // The driver arrives: the countdown goes and the arrival shows (DriverArrivedHandler).
        api("setorderstatus", driver, "order_id" to order, "stage" to "driverarrived")
        pushes()
        waitFor(5000) { notifications.allNotifications.any { it.extras.getString(Notification.EXTRA_TITLE) == "Ivan is here" } }
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    // Declined from its notification, the offer is declined on the server and its notification goes; the
    // order is still out. With the app in front, an offer shows on the screen, not as a notification.
    @Test
    fun anOfferDeclinedFromItsNotificationGoesAndTheOrderStaysOut() {
        val screen = searchingInTheBackground()
        val driver = otherSide("7087654321", "driver")
        val bid = offer(driver, "650")
        pushes()
        waitFor(5000) { offerNotification() != null }
        button(offerNotification()!!, R.string.decline_bid).send()
        waitFor(10000) { api("gettenderstatus", driver, "tender_id" to bid).getAsJsonObject("tender")["status"].asString == "decline" }
        waitFor(5000) { offerNotification() == null }
        assertEquals("new", myOrder()["status"].asString)

        val i = InstrumentationRegistry.getInstrumentation()
        i.runOnMainSync { i.callActivityOnRestart(screen); i.callActivityOnStart(screen); i.callActivityOnResume(screen) }
        settle(300)
        offer(otherSide("7089999999", "driver"), "700")
        pushes()
        settle(1000)
        assertEquals(null, offerNotification())
    }
}
