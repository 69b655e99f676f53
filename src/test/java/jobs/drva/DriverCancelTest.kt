package jobs.drva

import android.widget.Button
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.ui.driver.navigationMap.dialogs.LorvoVioCancelOrderDialog
import com.obsazo.taxi.rides.ui.driver.navigationMap.dialogs.LorvoVioCancelReasonChooserDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// J40: on the ride screen the driver cancels the order: confirms, picks a reason; the order is
// cancelled by the driver with that reason.
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [start.ShadowPlayServices::class])
class DriverCancelTest : RideRun() {

    @Test
    fun theDriverCancelsTheOrderWithAReason() {
        val a = bid()
        val map = ride(a)
        press(map.requireView().findViewById(R.id.arrived_button))
        var confirm: LorvoVioCancelOrderDialog? = null
        await(what = "the cancel confirmation") { fragments(a).filterIsInstance<LorvoVioCancelOrderDialog>().firstOrNull()?.also { confirm = it }?.view != null }
        press(confirm!!.requireView().findViewById(R.id.cancel_order_dialog_confirm_button))
        var reasons: LorvoVioCancelReasonChooserDialog? = null
        await(what = "the reasons") { fragments(a).filterIsInstance<LorvoVioCancelReasonChooserDialog>().firstOrNull()?.also { reasons = it }?.view != null }
        val shown = views(reasons!!.requireView()).filterIsInstance<Button>().filter { it.tag is Int }
        println("REASONS: " + shown.map { it.text })
        press(shown.first())
        await(what = "the cancellation") { order()["status"].asString == "cancel" }
        assertEquals("drivercancel", order()["stage"].asString)
        println("ORDER: " + order())
        press(map.requireView().findViewById(R.id.floating_button))
        idle(2000)
        fragments(a).forEach { f -> f.view?.let { println("  NAVI ${f.javaClass.simpleName}: " + texts(it)) } }
    }
}
