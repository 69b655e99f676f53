package jobs.crosscut

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.work.WorkInfo
import androidx.work.WorkManager
import backend.BackendServer
import com.obsazo.taxi.rides.services.driverTracking.DriverLocationTrackingService
import com.obsazo.taxi.rides.services.workers.DriverLateAlarmWorker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import org.robolectric.shadows.ShadowNetworkInfo

// Location tracking: a driver on a ride is tracked. The passenger accepts the
// driver's bid, the driver says when they will be there (jobs.drva.RideRun); the app asks the system for its
// foreground tracking service, which runs as the system starts it, and the phone's position goes to the
// server (LocationApi setlocation) as the device reports it. One test: the ride's way there takes long.
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [start.ShadowPlayServices::class, ShadowFusedLocation::class])
class DriverTrackingTest : jobs.drva.RideRun() {

    private val driver get() = BackendServer.users.values.first { it.phone.endsWith("7017654321") }
    private fun sent() = BackendServer.requests.count { it.substringBefore(' ') == "setlocation" }

    // Fixes outside the service's area (LocationBounds) are never sent, nor are fixes within 30 m of the last
    // one sent. The driver's reminder (DriverLateAlarmWorker) waits for the arrival time the driver gave, then shows
    // while the driver is away from the app.
    @Test
    fun theDriversPositionReachesTheServerDuringTheRide() {
        // The phone is on Wi-Fi (the tracker names the connection's type; Robolectric's network has none).
        val cm = context.getSystemService(ConnectivityManager::class.java)
        val wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
            NetworkInfo.State.CONNECTED).also { ReflectionHelpers.setField(it, "mTypeName", "WIFI") }
        shadowOf(cm).setActiveNetworkInfo(wifi)
        // A registered driver (their profile has a name; the tracker sends for a signed-in user with one).
        api("profileedit", otherSide("7017654321", "driver"), "firstname" to "Ivan", "lastname" to "Petrov")
        val screen = bid()
        ride(screen)
        val app = shadowOf(context as Application)
        val starts = generateSequence { app.nextStartedService }.toList()
        val tracking = starts.lastOrNull { it.component?.className == DriverLocationTrackingService::class.java.name }
        assertTrue("the app starts its tracking service: $starts", tracking != null)
        // The system creates and starts the service on the main thread (the ride screen keeps asking for frames, so
        // the looper isn't idled to the end here, as ServiceController would).
        Robolectric.buildService(DriverLocationTrackingService::class.java, tracking).get().apply {
            onCreate(); onStartCommand(tracking, 0, 1)
        }
        until(what = "the app listening to the device's position") { ShadowFusedLocation.listening() > 0 }

        val before = sent()
        ShadowFusedLocation.report(10.0, 10.0)
        pump(1500)
        assertEquals(before, sent())

        ShadowFusedLocation.report(43.2611, 76.9456)
        until(what = "the position on the server") { driver.lat == 43.2611 }
        assertEquals(76.9456, driver.lon!!, 0.0)
        val once = sent()
        ShadowFusedLocation.report(43.26115, 76.9456)
        pump(1500)
        assertEquals(once, sent())
        assertEquals(43.2611, driver.lat!!, 0.0)

        // Its own wait of minutes is not passed here.
        val reminders = WorkManager.getInstance(context).getWorkInfosByTag(DriverLateAlarmWorker::class.java.name).get()
        assertEquals(listOf(WorkInfo.State.ENQUEUED), reminders.map { it.state })
        assertTrue(reminders[0].initialDelayMillis > 60_000L)

        // The driver leaves the app and the time they gave passes (the system starts the reminder's job) with the ride
        // still at "driveraccept": the reminder to contact the passenger shows.
        val i = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation()
        i.callActivityOnPause(screen); i.callActivityOnStop(screen)
        pump(300)
        val notifications = shadowOf(context.getSystemService(android.app.NotificationManager::class.java))
        fun late() = notifications.allNotifications.firstOrNull {
            it.extras.getCharSequence(android.app.Notification.EXTRA_TEXT)?.toString() == context.getString(com.obsazo.taxi.rides.R.string.contact_client_later_message) }
        assertEquals(null, late())
        val job = SystemJobs.of(context, reminders[0].id)
        assertEquals(reminders[0].initialDelayMillis.toDouble(), job.minLatencyMillis.toDouble(), 1000.0)
        SystemJobs.start(context, job)
        until(what = "the late reminder") { late() != null }
        assertEquals(context.getString(com.obsazo.taxi.rides.R.string.alert), late()!!.extras.getCharSequence(android.app.Notification.EXTRA_TITLE).toString())
    }
}
