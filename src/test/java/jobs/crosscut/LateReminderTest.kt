package jobs.crosscut

import android.app.Notification
import android.app.NotificationManager
import androidx.test.platform.app.InstrumentationRegistry
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.services.workers.DriverLateAlarmWorker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The driver's late reminder (DriverLateAlarmWorker) is for a driver who is still on the way when the time they
// gave is up (the order still at "driveraccept"; DriverTrackingTest): a driver who has arrived gets none.
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [start.ShadowPlayServices::class])
class LateReminderTest : jobs.drva.RideRun() {

    @Test
    fun aDriverWhoHasArrivedGetsNoLateReminder() {
        val a = bid()
        val map = ride(a)
        next(map, "driverarrived")
        val i = InstrumentationRegistry.getInstrumentation()
        i.callActivityOnPause(a); i.callActivityOnStop(a)
        pump(300)

        val reminder = WorkManager.getInstance(context).getWorkInfosByTag(DriverLateAlarmWorker::class.java.name).get().single()
        SystemJobs.start(context, SystemJobs.of(context, reminder.id))
        until(what = "the reminder's run") { WorkManager.getInstance(context).getWorkInfoById(reminder.id).get()!!.state == WorkInfo.State.SUCCEEDED }
        pump(500)
        val later = context.getString(R.string.contact_client_later_message)
        assertEquals(emptyList<String>(), shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
            .map { it.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString() }.filter { it == later })
    }
}
