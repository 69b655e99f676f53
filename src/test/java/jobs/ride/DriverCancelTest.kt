package jobs.ride

import android.view.View
import backend.BackendServer
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.ui.driver.navigationMap.dialogs.CityDriverCallSenderOrRecipientDialogFragment
import com.obsazo.taxi.rides.ui.driver.navigationMap.dialogs.LorvoVioCancelOrderDialog
import com.obsazo.taxi.rides.ui.driver.navigationMap.dialogs.LorvoVioCancelReasonChooserDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The driver cancels the ride the passenger accepted, from the ride screen, with one of the server's reasons
// (synced in the background at the start, SyncReasonsWorker).
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [start.ShadowPlayServices::class])
class DriverCancelTest : jobs.drva.RideRun() {

    @Test
    fun theDriverCancelsTheAcceptedRideWithAReason() {
        val a = bid()
        val map = ride(a)
        reasonsSynced()
        press(map.requireView().findViewById<View>(R.id.arrived_button))
        val confirm = shown<LorvoVioCancelOrderDialog>(a, "the cancel confirmation")
        press(confirm.requireView().findViewById(R.id.cancel_order_dialog_confirm_button))
        val chooser = shown<LorvoVioCancelReasonChooserDialog>(a, "the reasons")
        val shown = texts(chooser.requireView())
        assertTrue(shown.toString(), shown.containsAll(listOf("Passenger asked to cancel", "Car broke down", "Too far")))
        press(find(chooser.requireView(), "Car broke down")!!)
        until(what = "the cancel") { order()["status"].asString == "cancel" }
        assertEquals("drivercancel", order()["stage"].asString)
        assertEquals(reasonId("driver_cancel", "Car broke down"), BackendServer.orders.reasonOf(order()["id"].asLong))
    }

    // Once arrived, the ride screen's Contact (cancel_button) opens the sheet of whom to contact (the passenger or the
    // recipient); its Cancel closes it and the ride goes on.
    @Test
    fun afterArrivalContactOpensItsSheetWhichCancelCloses() {
        val a = bid()
        val map = ride(a)
        next(map, "driverarrived")
        press(map.requireView().findViewById<View>(R.id.cancel_button))
        val sheet = shown<CityDriverCallSenderOrRecipientDialogFragment>(a, "the contact sheet")
        press(sheet.requireView().findViewById(R.id.dialog_driver_call_sender_or_recipient_button_cancel))
        until(what = "the sheet to close") { fragments(a).none { it is CityDriverCallSenderOrRecipientDialogFragment } }
        assertEquals("driverarrived", order()["stage"].asString)
    }
}
