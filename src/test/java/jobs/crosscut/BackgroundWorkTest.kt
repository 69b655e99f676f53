package jobs.crosscut

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.test.platform.app.InstrumentationRegistry
import backend.BackendServer
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonObject
import com.obsazo.taxi.rides.services.push.AppFcmListenerService
import com.obsazo.taxi.rides.ui.client.main.ClientActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

// The background work of a signed-in passenger's app and the server's messages: the startup workers, the presence
// ping and the stream of server actions it brings, the push service's token and messages. Each runs as the app starts
// it: WorkManager on the app's own configuration, the ping from the application, the push service as the system
// starts it.
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [start.ShadowPlayServices::class])
class BackgroundWorkTest : start.AppRun() {

    private val phone = "7061234567"

    /** Lets the app's threads, its workers and the main looper run for [ms] of real time. */
    private fun pump(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    private fun until(ms: Long, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + ms * start.PATIENCE
        while (!done() && System.currentTimeMillis() < end) pump(100)
        return done()
    }

    private fun calls() = BackendServer.requests.map { it.substringBefore(' ') }

    private fun mainScreen(): FragmentActivity {
        signIn(phone, "client")
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val screen = launch() as FragmentActivity
        System.setProperty("robolectric.areWindowsMarkedVisible", "false")
        assertEquals(ClientActivity::class.java, screen.javaClass)
        return screen
    }

    /** The user leaves the app (Home) and comes back to it. */
    private fun leaveAndReturn(screen: FragmentActivity) {
        val i = InstrumentationRegistry.getInstrumentation()
        i.runOnMainSync {
            i.callActivityOnPause(screen); i.callActivityOnStop(screen)
            i.callActivityOnRestart(screen); i.callActivityOnStart(screen); i.callActivityOnResume(screen)
            android.app.Activity::class.java.getDeclaredMethod("onPostResume").apply { isAccessible = true }.invoke(screen)
        }
        pump(500)
    }

    private fun message(type: String, title: String, text: String, url: String? = null) = JsonObject().apply {
        addProperty("type", type); addProperty("title", title); addProperty("text", text); url?.let { addProperty("url", it) }
    }

    private fun shownMessage(screen: FragmentActivity): List<String> {
        val d = screen.supportFragmentManager.findFragmentByTag("messageDialog") as? DialogFragment ?: return emptyList()
        val dialog = d.dialog as androidx.appcompat.app.AlertDialog
        return listOfNotNull(dialog.findViewById<android.widget.TextView>(androidx.appcompat.R.id.alertTitle)?.text?.toString(),
            dialog.findViewById<android.widget.TextView>(android.R.id.message)?.text?.toString())
    }

    // The app's start sends its startup work to the server: the node check (NodeStatusWorker), the device's
    // extra parameters (SyncExtraParamsWorker).
    @Test
    fun theStartupWorkersReachTheServer() {
        mainScreen()
        assertTrue(calls().toString(), until(5000) { calls().containsAll(listOf("status", "setextraparams")) })
    }

    /** A ride from [from] to [to] (name, latitude, longitude) that a driver takes and carries out, over the stand-in's API. */
    private fun ride(passenger: String, driver: String, from: Triple<String, String, String>, to: Triple<String, String, String>) {
        val id = acceptedOrder(passenger, driver, listOf("price" to "300", "from" to from.first, "fromlatitude" to from.second,
            "fromlongitude" to from.third, "to" to to.first, "tolatitude" to to.second, "tolongitude" to to.third))
        api("setorderstatus", driver, "order_id" to id, "stage" to "driverdone")
    }

    // The popular routes: the profile sync at the start schedules SyncPopRoutesWorker, which keeps the routes the
    // server computes from the passenger's past rides, the most ridden first; the address search reads them as
    // favourites (FavoriteRidesRepository).
    @Test
    fun thePassengersPastRidesBecomeTheirPopularRoutes() {
        val passenger = otherSide(phone, "client")
        val driver = otherSide("7069876543", "driver")
        val lenina = Triple("Lenina 1", "43.24", "76.89")
        val abaya = Triple("Abaya 10", "43.25", "76.93")
        val mira = Triple("Mira 5", "43.22", "76.85")
        ride(passenger, driver, mira, lenina)
        ride(passenger, driver, lenina, abaya)
        ride(passenger, driver, lenina, abaya)
        mainScreen()
        val favorites = { addressselection.FavoriteRidesRepository(context).getFavoriteRides().map { g -> g.addresses.map { it.address } } }
        assertTrue(calls().toString(), until(10000) { favorites().isNotEmpty() })
        assertEquals(listOf(listOf("Lenina 1", "Abaya 10"), listOf("Mira 5", "Lenina 1")), favorites())
    }

    // Through the presence ping: support sends the passenger a message while the app is quiet on the main
    // screen; the app's ping brings it with the server's stream, ShowNotificationWorker completes it and the
    // screen shows it. Once read, it doesn't show again when the user comes back to the screen.
    @Test
    fun aServerMessageComesWithThePingAndShowsOnce() {
        val screen = mainScreen()
        pump(1000)
        val before = calls().size
        BackendServer.message(phone, message("dialog", "Bonus", "Your next ride is 10% off"))
        assertTrue("the app pinged: ${calls()}", until(25000) { "ping" in calls().drop(before) })
        assertTrue(until(5000) { shownMessage(screen).isNotEmpty() })
        assertEquals(listOf("Bonus", "Your next ride is 10% off"), shownMessage(screen))

        (screen.supportFragmentManager.findFragmentByTag("messageDialog") as DialogFragment).dismiss()
        pump(500)
        leaveAndReturn(screen)
        assertEquals(emptyList<String>(), shownMessage(screen))
    }

    // An action this app doesn't know (a newer server's) is passed over: nothing shows for it, and the
    // message that follows it in the stream still shows.
    @Test
    fun anUnknownActionIsPassedOverAndTheNextMessageShows() {
        val screen = mainScreen()
        BackendServer.action(phone, "show_future_widget", JsonObject().apply { addProperty("text", "Try the new widget") })
        BackendServer.message(phone, message("dialog", "Bonus", "Your next ride is 10% off"))
        assertTrue(until(25000) { shownMessage(screen).isNotEmpty() })
        assertEquals(listOf("Bonus", "Your next ride is 10% off"), shownMessage(screen))
        assertTrue(fragments(screen).none { f -> f.view?.let { texts(it).contains("Try the new widget") } == true })
    }

    // The verification prompt: the server's "verification" action keeps the registration steps it carries
    // with the user's profile and shows its message over the screen in front.
    @Test
    fun aVerificationPromptKeepsItsStepsAndShowsItsMessage() {
        val screen = mainScreen()
        val steps = com.google.gson.JsonArray().apply {
            add(JsonObject().apply { addProperty("name", "photo"); addProperty("skippable", false) })
        }
        BackendServer.action(phone, "verification", JsonObject().apply {
            add("message", com.google.gson.JsonArray().apply { add(message("dialog", "Verification", "Send a photo of your licence")) })
            add("steps", steps)
        })
        assertTrue(until(25000) { shownMessage(screen).isNotEmpty() })
        assertEquals(listOf("Verification", "Send a photo of your licence"), shownMessage(screen))
        assertEquals(listOf("photo"), (context as com.obsazo.taxi.rides.MainApplication).user.getRegistrationSteps()?.map { it.name })
    }

    // In the city sector: the server tells the passenger on the main screen that their order is cancelled (an
    // "order" action of the client's "appcity" at "clientcancel"); ClientCityManager keeps it as pending and puts up
    // its action dialog, whose button hands it back to the action manager, which clears it (onActionStarted).
    @Test
    fun aCityOrderActionShowsItsDialogAndItsButtonClearsIt() {
        val screen = mainScreen()
        BackendServer.action(phone, "order", JsonObject().apply {
            addProperty("stage", "clientcancel"); add("order", JsonObject().apply { addProperty("id", 1) }); add("driver", JsonObject())
        }, mode = "client", module = "appcity")
        val shown = { (screen.supportFragmentManager.findFragmentByTag("actionNotificationDialog") as? DialogFragment)?.dialog }
        val pending = { app.action.ActionRepository(com.obsazo.taxi.rides.core.database.AppDatabase.create(context).actionDao()).getPendingActions().blockingGet() }
        assertTrue(until(25000) { shown() != null })
        assertEquals(listOf(10), pending())
        val button = (shown() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_NEGATIVE)
        assertEquals(screen.getString(com.obsazo.taxi.rides.R.string.dialog_cancel), button.text.toString())
        button.performClick()
        assertTrue(until(5000) { shown() == null })
        assertEquals(emptyList<Int>(), pending())
    }

    // The push service as the system starts it: a new token is registered with the server (setregid through
    // CloudMessageRegistrationWorker); a pushed message with a link shows as a system notification, and so does
    // any pushed message while the app is in the background.
    @Test
    fun thePushTokenIsRegisteredAndAPushedLinkIsNotified() {
        val screen = mainScreen()
        val service = Robolectric.buildService(AppFcmListenerService::class.java).create().get()
        service.onNewToken("push-token-1")
        val user = BackendServer.users.values.first { it.phone.endsWith(phone) }
        assertTrue(until(5000) { user.settings["device_regid"] == "push-token-1" })

        val push = RemoteMessage.Builder("sender@fcm.googleapis.com").setMessageId("m1")
            .addData("id", "9000").addData("name", "showNotification").addData("mode", "any").addData("module", "any")
            .addData("data", JsonObject().apply { add("message", com.google.gson.JsonArray().apply {
                add(message("url", "News", "Read about the new tariffs", "https://example.com/tariffs")) }) }.toString())
            .build()
        service.onMessageReceived(push)
        val manager = shadowOf(context.getSystemService(NotificationManager::class.java))
        assertTrue(until(5000) { manager.allNotifications.any { it.extras.getString(Notification.EXTRA_TITLE) == "News" } })
        val shown = manager.allNotifications.first { it.extras.getString(Notification.EXTRA_TITLE) == "News" }
        assertEquals("Read about the new tariffs", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        // With the app in the background (the user pressed Home), a pushed message shows as a notification.
        val i = InstrumentationRegistry.getInstrumentation()
        i.runOnMainSync { i.callActivityOnPause(screen); i.callActivityOnStop(screen) }
        service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").setMessageId("m2")
            .addData("id", "9001").addData("name", "showNotification").addData("mode", "any").addData("module", "any")
            .addData("data", JsonObject().apply { add("message", com.google.gson.JsonArray().apply {
                add(message("dialog", "Bonus", "Your next ride is 10% off")) }) }.toString())
            .build())
        assertTrue(until(5000) { manager.allNotifications.any { it.extras.getString(Notification.EXTRA_TITLE) == "Bonus" } })
    }
}
