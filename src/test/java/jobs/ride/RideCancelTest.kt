package jobs.ride

import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import backend.BackendServer
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.city.passenger.order_form.ui.orderForm.FormFragment
import com.obsazo.taxi.rides.ui.client.orderaccepted.ClientOrderAcceptedFragment
import com.obsazo.taxi.rides.ui.client.orderaccepted.dialog.cancel.ClientAcceptedOrderOnCancelDriverInfoDialog
import com.obsazo.taxi.rides.ui.client.orderaccepted.dialog.cancel.ClientCancelReasonChooserDialog
import com.obsazo.taxi.rides.ui.client.orderaccepted.dialog.pricechange.ClientOrderPriceChangeAcceptDialog
import com.obsazo.taxi.rides.ui.client.orderaccepted.dialog.pricechange.ClientOrderPriceChangeDialog
import com.obsazo.taxi.rides.ui.client.orderaccepted.dialog.pricechange.ClientOrderPriceChangeWaitDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

// Cancelling the passenger's accepted ride (and a change of its price), from the app's start. The cancel reasons are
// the server's, synced in the background at the start (SyncReasonsWorker); the passenger cancels with one of them.
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [start.ShadowPlayServices::class])
class RideCancelTest : RideRun() {

    /** The passenger taps the ride screen's cancel button and confirms (or, with [keep], keeps the ride): the reasons show. */
    private fun reasons(ride: ClientOrderAcceptedFragment, keep: Boolean = false): ClientCancelReasonChooserDialog? {
        tap(ride.requireView().findViewById(R.id.client_orderaccepted_toolbar_cancel))
        var info: ClientAcceptedOrderOnCancelDriverInfoDialog? = null
        waitFor { ride.dialog<ClientAcceptedOrderOnCancelDriverInfoDialog>()?.also { info = it } != null }
        tap(info!!.requireView().findViewById(if (keep) R.id.buttonPrimary else R.id.buttonSecondary))
        if (keep) return ride.dialog<ClientCancelReasonChooserDialog>()
        var chooser: ClientCancelReasonChooserDialog? = null
        waitFor { ride.dialog<ClientCancelReasonChooserDialog>()?.also { chooser = it } != null }
        return chooser
    }

    private inline fun <reified T : DialogFragment> ClientOrderAcceptedFragment.dialog(): T? =
        childFragmentManager.fragments.filterIsInstance<T>().firstOrNull()?.takeIf { it.view != null }

    // The ride screen's cancel button shows the driver on the way, the passenger confirms and picks one of the
    // server's reasons: the order is cancelled on the server with that reason, and the order form shows again.
    @Test
    fun thePassengerCancelsTheAcceptedRideWithAReason() {
        val (ride, order) = rideScreen()
        val screen = ride.requireActivity()
        reasonsSynced()
        val chooser = reasons(ride)
        val shown = texts(chooser!!.requireView())
        assertTrue(shown.toString(), shown.containsAll(listOf("Plans changed", "Driver is too far", "Ordered by mistake")))
        tap(find(chooser.requireView(), "Driver is too far")!!)
        val o = BackendServer.orders
        waitFor { !o.isOpen(order.toLong()) }
        assertEquals(reasonId("client_cancel_after_accept", "Driver is too far"), o.reasonOf(order.toLong()))
        val mine = api("getclientorders", passenger).getAsJsonArray("items")[0].asJsonObject.getAsJsonObject("order")
        assertEquals("cancel" to "clientcancel", mine["status"].asString to mine["stage"].asString)
        waitFor { screen.fragment<FormFragment>()?.view != null }
        // The passenger is told the order is cancelled, not that the driver cancelled it.
        assertTrue(ShadowToast.showedToast("The order is cancelled; the driver has been told"))
    }

    /** The driver asks 400; the ride screen's price label shows the change; the passenger taps it and offers 350 in the
     *  price dialog: the offer reaches the server, for the driver, and the wait dialog shows. Returns the driver. */
    private fun offer(ride: ClientOrderAcceptedFragment, order: String): String {
        val driver = otherSide("7017654321", "driver")
        api("editorderrequest", driver, "order_id" to order, "price" to "400")
        val price = ride.requireView().findViewById<TextView>(R.id.price_text)
        assertTrue(within(30_000) { price.isShown })
        tap(price)
        var dialog: ClientOrderPriceChangeDialog? = null
        waitFor { ride.dialog<ClientOrderPriceChangeDialog>()?.also { dialog = it } != null }
        // The field starts from the ride's current price.
        assertEquals("300", dialog!!.requireView().findViewById<EditText>(R.id.input_edit).text.toString())
        dialog!!.requireView().findViewById<EditText>(R.id.input_edit).setText("350")
        tap(dialog!!.requireView().findViewById(R.id.second_button))
        waitFor { ride.dialog<ClientOrderPriceChangeWaitDialog>() != null }
        assertEquals("350", BackendServer.orders.modificationOf(order.toLong())!!.getAsJsonObject("order")["price"].asString)
        return driver
    }

    /** The order's price on the server (the passenger's own call: it takes the passenger's pending news with it). */
    private fun price() = api("getclientorders", passenger).getAsJsonArray("items")[0].asJsonObject.getAsJsonObject("order")["price"].asString

    // The passenger answers the driver's new price with their own; the driver takes it (as the driver's app answers,
    // DriverTenderManager.acceptOrder: no price): the server's price is the passenger's, the wait ends and the app says so.
    @Test
    fun thePassengerAnswersTheDriversPriceChange() {
        val (ride, order) = rideScreen()
        val driver = offer(ride, order)
        val o = BackendServer.orders
        val offer = o.modificationOf(order.toLong())!!["id"].asString
        api("editorderrequest", driver, "order_id" to order, "action" to "accept", "request_id" to offer, "v" to "3")
        assertNull(o.modificationOf(order.toLong()))
        var told: ClientOrderPriceChangeAcceptDialog? = null
        assertTrue(within(40_000) { ride.dialog<ClientOrderPriceChangeAcceptDialog>()?.also { told = it } != null })
        assertEquals("The driver agrees to 350", told!!.requireView().findViewById<TextView>(R.id.message_text).text.toString())
        assertNull(ride.dialog<ClientOrderPriceChangeWaitDialog>())
        assertEquals("350", price())
    }

    // While waiting, the passenger withdraws the offer from the wait dialog: the server drops it and tells the driver,
    // the price stays, the wait ends and the price dialog closes.
    @Test
    fun thePassengerWithdrawsTheOfferWhileWaiting() {
        val (ride, order) = rideScreen()
        offer(ride, order)
        tap(ride.dialog<ClientOrderPriceChangeWaitDialog>()!!.requireView().findViewById(R.id.button))
        waitFor(15_000) { ride.dialog<ClientOrderPriceChangeWaitDialog>() == null }
        assertNull(ride.dialog<ClientOrderPriceChangeDialog>())
        assertNull(BackendServer.orders.modificationOf(order.toLong()))
        val told = BackendServer.users["77017654321"]!!.actions.last { it["name"].asString == "editOrder" }
        assertEquals("cancel", told.getAsJsonObject("data").getAsJsonObject("orderModification")["status"].asString)
        assertEquals("300", price())
    }

    // The cancelling rules: a passenger who thinks again in the confirmation keeps the ride; once the driver has
    // arrived, the reasons offered are those for cancelling after the arrival, and the one picked is the one the server
    // gets.
    @Test
    fun theCancelReasonsFollowTheRidesStage() {
        val (ride, order) = rideScreen()
        reasonsSynced()
        val o = BackendServer.orders
        assertNull(reasons(ride, keep = true))
        settle(1000)
        assertTrue(o.isOpen(order.toLong()))

        api("setorderstatus", otherSide("7017654321", "driver"), "order_id" to order, "stage" to "driverarrived")
        val onTheWay = ride.requireView().findViewById<TextView>(R.id.paid_waiting_button_on_the_way)
        assertTrue(within(25_000) { onTheWay.isShown && onTheWay.text.toString() == "On the way" })
        val chooser = reasons(ride)!!
        val shown = texts(chooser.requireView())
        assertTrue(shown.toString(), shown.containsAll(listOf("Driver is at the wrong place", "Car does not match")) && "Driver is too far" !in shown)
        tap(find(chooser.requireView(), "Car does not match")!!)
        waitFor { !o.isOpen(order.toLong()) }
        assertEquals(reasonId("client_cancel_after_driver_arrived", "Car does not match"), o.reasonOf(order.toLong()))
    }
}
