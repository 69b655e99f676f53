package jobs.crosscut

import android.Manifest
import android.app.KeyguardManager
import android.app.Notification
import android.app.NotificationManager
import android.location.LocationManager
import android.os.PowerManager
import android.widget.EditText
import android.widget.ListView
import androidx.fragment.app.FragmentActivity
import androidx.test.platform.app.InstrumentationRegistry
import androidx.work.WorkInfo
import androidx.work.WorkManager
import backend.BackendServer
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.feature.payment.ui.payment_dialog.PaymentDialogFragment
import com.obsazo.taxi.rides.services.push.AppFcmListenerService
import com.obsazo.taxi.rides.services.workers.DriverTrackingResumptionToGetSnWorker
import com.obsazo.taxi.rides.ui.driver.newfreeorder.DriverNearOrderActivity
import com.obsazo.taxi.rides.ui.driver.newfreeorder.arrivaltimechooser.LorvoVioTenderArrivalTimeChooserDialog
import com.obsazo.taxi.rides.ui.driver.newfreeorder.notnotifydialog.NotNotifyAboutNewFreeOrderDialog
import com.obsazo.taxi.rides.ui.driver.newfreeorder.tenderdialog.LorvoVioTenderLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import org.robolectric.annotation.Config

// The driver's notification actions: a driver who takes new orders by notification
// (auto online) leaves the app; a passenger orders a ride and the server's news of it reaches the phone as a
// push message (FCM). FreeOrderNotifier shows it as a notification with Take, Decline and Don't disturb:
// Decline goes through NotificationActionHandlerBroadcastReceiver and NotificationActionWorker to the server;
// Don't disturb opens the pause chooser (NotNotifyAboutNewFreeOrderDialog), which turns the notifications off
// on the server and leaves the reminder that turns them on again (DriverTrackingResumptionToGetSnWorker).
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [start.ShadowPlayServices::class])
class FreeOrderNotificationTest : start.AppRun() {

    private val phone = "7091234567"
    private lateinit var driver: String
    private lateinit var order: String
    private val notifications get() = shadowOf(context.getSystemService(NotificationManager::class.java))

    /** The driver with new orders by notification leaves the app. */
    private fun inTheBackground() {
        signIn(phone, "driver")
        driver = (context as MainApplication).user.getAuthToken()
        api("usernotify", driver, "city" to "1")
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        shadowOf(context.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        val screen = launch() as FragmentActivity
        System.setProperty("robolectric.areWindowsMarkedVisible", "false")
        pump(3000)
        // On the main thread, without idling to the end (the driver's feed keeps asking for frames).
        val i = InstrumentationRegistry.getInstrumentation()
        i.callActivityOnPause(screen); i.callActivityOnStop(screen)
        pump(300)
    }

    /** A passenger orders a ride; the driver's phone shows it. */
    private fun notified(passengerPhone: String): Notification {
        val passenger = otherSide(passengerPhone, "client")
        order = api("addorder", passenger, "price" to "400", "from" to "Lenina 1", "fromlatitude" to "43.24", "fromlongitude" to "76.91",
            "to" to "Abaya 5", "tolatitude" to "43.25", "tolongitude" to "76.90").getAsJsonObject("order")["id"].asString
        pushes()
        until(5000) { offer() != null }
        return offer()!!
    }

    /** What the server has queued for the driver reaches the phone as push messages (FCM). */
    private fun pushes() {
        val user = BackendServer.users.values.first { it.phone.endsWith(phone) }
        val queued = synchronized(BackendServer) { user.actions.toList().also { user.actions.clear() } }
        // Created as the system does, on the main thread (the driver's feed keeps asking for frames, so the looper
        // isn't idled to the end as ServiceController would).
        val service = Robolectric.buildService(AppFcmListenerService::class.java).get().apply { onCreate() }
        queued.forEach { a ->
            service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").setMessageId(a["id"].asString)
                .addData("id", a["id"].asString).addData("name", a["name"].asString).addData("mode", a["mode"].asString)
                .addData("module", a["module"].asString).addData("data", a["data"].toString()).build())
        }
        pump(500)
    }

    private fun offer(): Notification? = notifications.allNotifications.firstOrNull { n ->
        n.actions?.any { it.title == context.getString(R.string.order_decline_order) } == true }

    private fun button(n: Notification, title: Int) = n.actions.first { it.title == context.getString(title) }.actionIntent

    private fun feed() = api("getlastorders", driver).getAsJsonArray("items").map { it.asJsonObject["id"].asString }

    /** A new order's "Don't disturb": the driver picks the chooser's 30 minutes, and the server's setting goes off. */
    private fun pickPause(): NotNotifyAboutNewFreeOrderDialog {
        button(notified("7090000002"), R.string.notification_action_free_order_do_not_disturb).send()
        val intent = generateSequence { shadowOf(context as android.app.Application).nextStartedActivity }.toList()
            .last { it.component?.className == NotNotifyAboutNewFreeOrderDialog::class.java.name }
        // The system opens the chooser over the app (created on the main thread, the looper pumped as above).
        val chooser = Robolectric.buildActivity(NotNotifyAboutNewFreeOrderDialog::class.java, intent).get()
        InstrumentationRegistry.getInstrumentation().callActivityOnCreate(chooser, null)
        pump(300)
        val list = chooser.findViewById<ListView>(R.id.delayListView)
        list.performItemClick(list.adapter.getView(1, null, list), 1, list.adapter.getItemId(1))
        until(10000) { BackendServer.users.values.first { it.phone.endsWith(phone) }.settings["notifycity"] == "0" }
        return chooser
    }

    // Declined from its notification, a new order leaves the driver's feed. Don't disturb: the driver picks a
    // pause of 30 minutes; new orders stop coming by notification (the server's setting is off) until the
    // reminder turns them on again, 30 minutes on, when it has run. (One process: the app's start takes long.)
    @Test
    fun aNewOrderIsDeclinedFromItsNotificationAndNewOrdersArePaused() {
        inTheBackground()
        val shown = notified("7090000001")
        assertEquals(context.getString(R.string.notification_free_order_title), shown.extras.getString(Notification.EXTRA_TITLE))
        assertTrue(order in feed())
        button(shown, R.string.order_decline_order).send()
        until(10000) { order !in feed() }
        until(5000) { offer() == null }

        pickPause()
        // (The reminder is queued on WorkManager's own thread, a little after the server's answer.)
        var reminder = emptyList<WorkInfo>()
        until(5000) { reminder = WorkManager.getInstance(context).getWorkInfosByTag(DriverTrackingResumptionToGetSnWorker::class.java.name).get(); reminder.isNotEmpty() }
        assertEquals(listOf(WorkInfo.State.ENQUEUED), reminder.map { it.state })
        assertEquals(30 * 60_000L, reminder[0].initialDelayMillis)

        // The 30 minutes pass: the system starts the reminder, which turns new orders by notification on again, on
        // the server too.
        val job = SystemJobs.of(context, reminder[0].id)
        assertEquals(30 * 60_000.0, job.minLatencyMillis.toDouble(), 1000.0)
        SystemJobs.start(context, job)
        until(10000) { BackendServer.users.values.first { it.phone.endsWith(phone) }.settings["notifycity"] == "1" }
        assertEquals(WorkInfo.State.SUCCEEDED, WorkManager.getInstance(context).getWorkInfoById(reminder[0].id).get()!!.state)
    }

    // Don't disturb: once the driver has picked a pause, the pause chooser closes.
    @Test
    fun thePauseChooserClosesOnceAPauseIsPicked() {
        inTheBackground()
        val chooser = pickPause()
        until(5000, "the pause chooser to close") { chooser.isFinishing }
    }

    // The smart notification's accept: the operator has new orders shown over other apps (view "window") and asks
    // the driver's arrival time first. Away from the app, the driver gets one in its window (DriverNearOrderActivity),
    // takes it at their own price and picks 10 minutes; the window closes, the app comes back to the city sector and
    // sends that price and time as the driver's bid.
    @Test
    fun anOrderTakenInItsWindowAtTheDriversPriceGoesOutAsTheirBid() {
        server
        BackendServer.sectorSettings["driver/appcity"] = JsonObject().apply { addProperty("view", "window"); addProperty("custom_price", true)
            addProperty("arrival_time_pre_choose", true); add("carFeedTimes", JsonParser.parseString("[5, 10, 15]")) }
        ShadowSettings.setCanDrawOverlays(true)
        inTheBackground()
        // The phone's screen is off and locked.
        shadowOf(context.getSystemService(PowerManager::class.java)).setIsInteractive(false)
        shadowOf(context.getSystemService(KeyguardManager::class.java)).setKeyguardLocked(true)
        val passenger = otherSide("7090000003", "client")
        api("addorder", passenger, "price" to "400", "from" to "Lenina 1", "fromlatitude" to "43.24", "fromlongitude" to "76.91",
            "to" to "Abaya 5", "tolatitude" to "43.25", "tolongitude" to "76.90")
        pushes()
        val window = open(generateSequence { shadowOf(context as android.app.Application).nextStartedActivity }.toList()
            .last { it.component?.className == DriverNearOrderActivity::class.java.name }) as FragmentActivity
        val card = fragments(window).filterIsInstance<LorvoVioTenderLayout>().single()
        press(card.requireView().findViewById(R.id.tender_custom_price_button))
        val dialog = shown<PaymentDialogFragment>(window, "the own price dialog")
        dialog.requireView().findViewById<EditText>(R.id.payment_edittext_price).setText("460")
        press(dialog.requireView().findViewById(R.id.price_input))
        val chooser = shown<LorvoVioTenderArrivalTimeChooserDialog>(window, "the arrival time chooser")
        press(views(chooser.requireView()).first { it is android.widget.Button && it.tag == 1 })
        assertTrue(window.isFinishing)
        val back = open(nextIntent(window)) as FragmentActivity
        val bids = { api("tenders", driver).getAsJsonArray("items") }
        until(20000) { bids().size() == 1 }
        // It went out from the bidding screen; the card did not open again.
        assertTrue(fragments(back).none { it is LorvoVioTenderLayout })
        val bid = api("gettenderstatus", driver, "id" to bids()[0].asJsonObject.getAsJsonObject("tender")["id"].asString).getAsJsonObject("tender")
        assertEquals("460" to "10", bid["price"].asString to bid["period"].asString)
    }
}
