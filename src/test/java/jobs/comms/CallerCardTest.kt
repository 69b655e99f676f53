package jobs.comms

import android.app.job.JobScheduler
import android.content.Intent
import android.telephony.TelephonyManager
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import app.tender.SectorTenderRepository
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.data.data.OfferData
import com.obsazo.taxi.rides.services.callhandler.CallHandlerJobService
import com.obsazo.taxi.rides.services.callhandler.incomingcall.IncomingDriverCallDetailsView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import start.ShadowPlayServices

// The caller-ID card. A passenger who contacted the driver of an intercity trip offer (the call from the drivers'
// trip offers tab keeps that offer: SectorTenderRepository.saveOffer) gets a phone call: the system's PHONE_STATE
// broadcast reaches IncomingCallBroadcastReceiver, which queues CallHandlerJobService; a call from the offer's driver
// shows the driver's card (IncomingDriverCallDetailsView) over the screen until the phone is idle again.
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPlayServices::class])
class CallerCardTest : CommsRun() {

    private fun phoneState(state: String, number: String? = null) = Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
        .putExtra(TelephonyManager.EXTRA_STATE, state).apply { number?.let { putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, it) } }

    /** The system sends the phone's state; the job the receiver queued runs with that intent, as the system runs it. */
    private fun phone(intent: Intent): Boolean {
        // JobIntentService keeps its enqueuers (with the JobScheduler of the app they were made for) for the process's life.
        (androidx.core.app.JobIntentService::class.java.getDeclaredField("sClassWorkEnqueuer").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        val jobs = context.getSystemService(JobScheduler::class.java)
        jobs.cancelAll()
        context.sendBroadcast(intent)
        settle(300)
        val queued = jobs.allPendingJobs.any { it.service.className == CallHandlerJobService::class.java.name }
        if (queued) {
            val service = Robolectric.buildService(CallHandlerJobService::class.java).create().get()
            CallHandlerJobService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java)
                .apply { isAccessible = true }.invoke(service, intent)
            settle(300)
        }
        return queued
    }

    private fun cards(): List<IncomingDriverCallDetailsView> =
        (Shadow.extract(context.getSystemService(WindowManager::class.java)) as ShadowWindowManagerImpl).views
            .filterIsInstance<IncomingDriverCallDetailsView>()

    private fun text(card: View, id: Int) = card.findViewById<TextView>(id).text.toString()

    /** The signed-in passenger has contacted the driver of an intercity trip offer; returns the driver's token. */
    private fun passengerWhoContactedADriver(): String {
        signIn("7011234567", "client")
        launch()
        ShadowSettings.setCanDrawOverlays(true)
        val driver = otherSide("7017654321", "driver")
        api("profileedit", driver, "username" to "Askar", "carname" to "Toyota", "carmodel" to "Camry", "passport" to "1")
        api("addoffer", driver, "city_id" to "1", "tocity_id" to "2", "price" to "9000", "from" to "Abay 1", "to" to "Kenesary 5")
        val offer = api("getlastoffers", appToken(), "city_id" to "1").getAsJsonArray("items")[0].toString()
        SectorTenderRepository(context).saveOffer(OfferData(JSONObject(offer)))
        return driver
    }

    // The driver calls back: the card names the driver and the car, and goes when the call is over.
    @Test
    fun aCallFromTheContactedDriverShowsTheDriversCard() {
        passengerWhoContactedADriver()
        assertTrue("the receiver queues the call's job", phone(phoneState(TelephonyManager.EXTRA_STATE_RINGING, "+7 701 765-43-21")))
        val card = cards().single()
        assertEquals("Askar", text(card, R.id.username))
        assertEquals("Toyota Camry", text(card, R.id.car))
        phone(phoneState(TelephonyManager.EXTRA_STATE_IDLE))
        assertEquals(0, cards().size)
    }

    // A call from any other number shows no card.
    @Test
    fun aCallFromAnotherNumberShowsNoCard() {
        passengerWhoContactedADriver()
        assertTrue(phone(phoneState(TelephonyManager.EXTRA_STATE_RINGING, "+7 702 000-00-00")))
        assertEquals(0, cards().size)
    }
}
